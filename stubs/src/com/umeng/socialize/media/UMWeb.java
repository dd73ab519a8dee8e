/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize.media;

/** A web card: url, title, description and thumbnail. */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
