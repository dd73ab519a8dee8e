/*
 * Handles Meizu push callbacks and passes results to PushManager under service id 4: a successful
 * registration forwards the push id as the token, and a clicked notification or a pass-through
 * message forwards its custom JSON object content as message data. The other callbacks either
 * defer to the SDK base class or do nothing.
 */
package cn.com.obdarix.mooc.component.push;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuPushMessageReceiver extends MzPushMessageReceiver {
    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
    }
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        // Clears the shown notification by its id, then parses its self-defined content as a flat
        // JSON object; content that is not valid JSON reaches the listener as an empty map.
        com.meizu.cloud.pushsdk.PushManager.clearNotification(context, mzPushMessage.getNotifyId());
        PushManager.dispatchMessage(4, AppUtils.parseJsonObject(mzPushMessage.getSelfDefineContentString()));
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
        // A dismissed notification is also cleared by id, but nothing reaches the listener.
        com.meizu.cloud.pushsdk.PushManager.clearNotification(context, mzPushMessage.getNotifyId());
    }

    /**
     * A pass-through message's text is handed on like a clicked notification's content.
     */
    @Override
    public void onMessage(Context context, String s) {
        PushManager.dispatchMessage(4, AppUtils.parseJsonObject(s));
    }

    @Override
    public void onMessage(Context context, String s, String s1) {
        super.onMessage(context, s, s1);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // Only a status with code "200" forwards its push id; a null status or any other code is
        // dropped without logging.
        if(registerStatus != null && "200".equals(registerStatus.getCode())){
            PushManager.dispatchToken(4, registerStatus.getPushId());
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onRegister(Context context, String s) {

    }
}
