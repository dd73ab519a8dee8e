package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Stand-in for Meizu push's MzPushMessageReceiver (vendor SDK, not served; no Meizu push service
 * here). The service's broadcast is dispatched by its "type" extra: "message" (pass-through text
 * in "content"), "clicked" (a notification's self-defined content in "content", its id in
 * "notify_id") or "register" (push id in "push_id", status code in "code").
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.meizu.flyme.push.intent.MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = String.valueOf(intent.getStringExtra("type"));
        String content = intent.getStringExtra("content");
        // Only these three types reach the app; the stub never calls the arrived or deleted
        // callbacks or the unregister, switch, tag and alias callbacks, which Meizu's receiver
        // calls when its service reports them.
        switch (type) {
            case "message":
                onMessage(context, intent);
                onMessage(context, content);
                break;
            case "clicked":
                onNotificationClicked(context, new MzPushMessage(intent.getIntExtra("notify_id", 0), content));
                break;
            case "register":
                onRegisterStatus(context, new RegisterStatus(intent.getStringExtra("code"), intent.getStringExtra("push_id")));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onMessage(Context context, String message, String platformExtra) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
    }

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public abstract void onRegister(Context context, String pushId);
}
