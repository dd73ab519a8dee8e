package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Stand-in for vivo push's receiver (vendor SDK, not served). A broadcast with the extra "reg_id"
 * delivers a registration id; otherwise it is a clicked notification whose extras are its
 * parameters.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("reg_id");
        if (regId != null) {
            onReceiveRegId(context, regId);
            return;
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                message.getParams().put(key, String.valueOf(extras.get(key)));
            }
        }
        onNotificationMessageClicked(context, message);
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
