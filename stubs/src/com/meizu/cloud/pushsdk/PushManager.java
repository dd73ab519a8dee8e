package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for Meizu push's PushManager (vendor SDK, not served). Registration is recorded; the
 * push id reaches the app only when a test delivers a register broadcast. Clearing a notification
 * cancels it in the system's notification manager.
 */
public final class PushManager {
    private static String registeredAppId;

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        // Context and appKey are ignored and nothing is sent, unlike Meizu's register, which
        // contacts its service.
        registeredAppId = appId;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : notifyIds) {
            manager.cancel(id);
        }
    }
}
