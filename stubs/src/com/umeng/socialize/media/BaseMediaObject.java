/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
