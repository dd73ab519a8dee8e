/*
 * Sends each broadcast to one callback, chosen by its "type" extra, and casts the "message" extra
 * to that callback's class.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MiPush's PushMessageReceiver (vendor SDK, not served). The service's broadcast
 * carries the message or command result as the Serializable extra "message" and the kind of event
 * as "type"; a test delivers such Intents.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        // A missing type becomes the text "null". It then reaches onCommandResult, as any unknown
        // type does.
        String type = String.valueOf(intent.getStringExtra("type"));
        switch (type) {
            case "arrived":
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case "clicked":
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case "passthrough":
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case "register":
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            default:
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
