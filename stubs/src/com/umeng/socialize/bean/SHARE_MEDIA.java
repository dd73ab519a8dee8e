/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "com.tencent.mm"),
    WEIXIN_CIRCLE("wxtimeline", "com.tencent.mm"),
    WEIXIN_FAVORITE("wxfavorite", "com.tencent.mm"),
    SINA("sina", "com.sina.weibo"),
    QQ("qq", "com.tencent.mobileqq"),
    QZONE("qzone", "com.tencent.mobileqq");

    private final String keyword;
    private final String appPackage;

    SHARE_MEDIA(String keyword, String appPackage) {
        this.keyword = keyword;
        this.appPackage = appPackage;
    }

    /** Package of the platform's own app; UMShareAPI.isInstall looks for it. */
    public String getAppPackage() {
        return appPackage;
    }

    @Override
    public String toString() {
        return keyword;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = keyword;
        platform.mShowWord = keyword;
        platform.mPlatform = this;
        return platform;
    }
}
