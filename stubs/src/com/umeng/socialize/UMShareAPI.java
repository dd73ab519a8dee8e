/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** True when the platform's own app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Empty here; Umeng's passes the platform app's result to the share listener, which this stub
     * already calls inside share().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
