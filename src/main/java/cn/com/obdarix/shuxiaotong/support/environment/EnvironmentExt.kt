/*
 * Reads the installed version name of the running app from the package manager.
 */
package cn.com.obdarix.shuxiaotong.support.environment

import android.content.Context

val Context.appVersion: String
    get() {
        return packageManager.getPackageInfo(packageName, 0).versionName
    }
