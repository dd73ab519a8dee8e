/*
 * Receives HMS push callbacks and forwards them to PushManager under service id 2: tokens through
 * dispatchToken, opened notifications as a parsed message map, and push state and raw pass-through
 * payloads as log lines only.
 */
package cn.com.obdarix.mooc.component.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushRevicer extends PushReceiver {
    /**
     * Static, so the last token received by any instance stays readable from other code.
     */
    public static String token;

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        PushManager.logPush(2,"Receive onEvent :"+event.toString());

        if(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)){
            // An id of 0, which is also the default when the key is absent, means no notification
            // is cancelled.
            int notifyId=extras.getInt("pushNotifyId",0);
            if(0 != notifyId){
                NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            // The pushMsg extra is read as a JSON array of single-key objects, the shape
            // AppUtils.parseJsonArray expects.
            PushManager.dispatchMessage(2, AppUtils.parseJsonArray(extras.getString("pushMsg")));
        }
        Log.e("LIKE", "onEvent:" + extras.getString("pushMsg"));
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try{
            // The payload bytes are decoded as UTF-8; a decoding failure is only printed.
            String content = new String(msg,"UTF-8");
            PushManager.logPush(2,content);
            Log.e("LIKE", "onPushMsg:" + content);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        String state;
        try {
            state = "The current push status： " + (pushState ? "Connected" : "Disconnected");
        }catch (Exception e){
            e.printStackTrace();
            state = e.getMessage();
        }
        PushManager.logPush(2,state);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        this.token = token;
        PushManager.dispatchToken(2, this.token);
        Log.e("LIKE", "token get token:" + this.token);
    }
}
