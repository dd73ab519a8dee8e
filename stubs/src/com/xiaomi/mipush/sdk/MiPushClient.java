package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi MiPush's client (vendor SDK, not served; no MiPush service here).
 * Registration is recorded; the register result reaches the app's PushMessageReceiver only when a
 * test delivers it.
 */
public final class MiPushClient {
    private static String registeredAppId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }
}
