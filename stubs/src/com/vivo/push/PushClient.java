package com.vivo.push;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for vivo push's client (vendor SDK, not served; no vivo push service here). It supports
 * vivo devices, turning push on answers state 0, and there is no registration id until a test
 * delivers one to the app's receiver.
 */
public final class PushClient {
    private static PushClient instance;
    private boolean initialized;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        // Answers at once: 0 after initialize(), else 1; vivo's client answers only once its push
        // service replies.
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public String getRegId() {
        return null;
    }
}
