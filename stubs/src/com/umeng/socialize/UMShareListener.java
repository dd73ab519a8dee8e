/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
