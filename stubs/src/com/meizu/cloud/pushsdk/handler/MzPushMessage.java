package com.meizu.cloud.pushsdk.handler;

/** Stand-in for Meizu push's notification message (vendor SDK, not served). */
public class MzPushMessage {
    /**
     * Meizu's class also carries a title, content and task id, which are not kept here.
     */
    private final int notifyId;
    private final String selfDefineContentString;

    public MzPushMessage(int notifyId, String selfDefineContentString) {
        this.notifyId = notifyId;
        this.selfDefineContentString = selfDefineContentString;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
