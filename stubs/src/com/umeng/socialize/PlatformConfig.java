/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Keeps the app keys given per platform. */
public class PlatformConfig {
    public static final Map<SHARE_MEDIA, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[] {appId, secret});
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[] {appId, secret});
    }

    public static void setSinaWeibo(String appId, String secret, String redirectUrl) {
        configs.put(SHARE_MEDIA.SINA, new String[] {appId, secret, redirectUrl});
    }

    public static void setQQZone(String appId, String secret) {
        configs.put(SHARE_MEDIA.QQ, new String[] {appId, secret});
        configs.put(SHARE_MEDIA.QZONE, new String[] {appId, secret});
    }
}
