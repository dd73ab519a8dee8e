/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** Every share() so far, oldest first. */
    public static final List<ShareAction> SENT = Collections.synchronizedList(new ArrayList<>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Records this share and reports it started and done. */
    public void share() {
        SENT.add(this);
        // onError and onCancel are never called: each share reports start and success at once, on
        // the calling thread, where Umeng reports only after the platform's app returns.
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public String getText() {
        return text;
    }
}
