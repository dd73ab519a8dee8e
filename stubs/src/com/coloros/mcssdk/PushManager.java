package com.coloros.mcssdk;

import android.content.Context;
import android.os.Build;

import com.coloros.mcssdk.callback.PushAdapter;

/**
 * Stand-in for OPPO's push client (vendor SDK, not served; no OPPO push service here). It supports
 * OPPO devices and records the registration; the callback hears of a registration id only when a
 * test hands one to the recorded callback.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private PushAdapter callback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        // Brand alone decides here, whereas the SDK checks for its push service on the device.
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        this.callback = callback;
    }

    public PushAdapter getPushCallback() {
        return callback;
    }
}
