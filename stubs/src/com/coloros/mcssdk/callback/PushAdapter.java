package com.coloros.mcssdk.callback;

/** Stand-in for OPPO push's callback adapter (vendor SDK, not served): every callback is optional. */
public class PushAdapter {
    public void onRegister(int responseCode, String registerId) {
    }

    public void onUnRegister(int responseCode) {
    }

    public void onGetPushStatus(int responseCode, int status) {
    }

    public void onGetNotificationStatus(int responseCode, int status) {
    }
}
