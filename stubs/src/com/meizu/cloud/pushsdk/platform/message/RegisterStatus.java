package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for Meizu push's register status (vendor SDK, not served): a code and the push id. */
public class RegisterStatus {
    /**
     * Meizu's status also has a message and an expiry time, which are absent here.
     */
    private final String code;
    private final String pushId;

    public RegisterStatus(String code, String pushId) {
        this.code = code;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }
}
