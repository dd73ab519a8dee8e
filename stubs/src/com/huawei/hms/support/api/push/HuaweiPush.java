package com.huawei.hms.support.api.push;

import android.content.Context;

/**
 * Stand-in for the HMS push service client (not served, and no HMS Core here). Connecting and
 * asking for a token succeed locally; with no service on this machine no token is ever pushed,
 * unless a test delivers one to the app's PushReceiver.
 */
public final class HuaweiPush {
    private static Context appContext;

    private HuaweiPush() {
    }

    public static void connect(Context context) {
        appContext = context.getApplicationContext();
    }

    public static TokenResult getToken() {
        return new TokenResult(appContext == null ? -1 : 0);
    }
}
