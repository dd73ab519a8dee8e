/*
 * Forwards vivo push events to PushManager under service id 5: a clicked notification's parameter
 * map as message data, and each received registration id as the token.
 */
package cn.com.obdarix.mooc.component.push;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VIVOPushMessageReceiver extends OpenClientPushMessageReceiver {


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        PushManager.dispatchMessage(5, msg.getParams());
    }


    @Override
    public void onReceiveRegId(Context context, String s) {
        PushManager.dispatchToken(5, s);
    }

}
