/*
 * Reads the device id and screen size for callers that may hold no context. When the context or
 * the setting is absent, it returns an empty string instead of failing.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtil {

    /**
     * 设备标识（ANDROID_ID），取不到时为""
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context?): String {
        if (context == null) {
            return ""
        }
        // Settings.Secure.getString can return null, which becomes "".
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * 屏幕分辨率，"宽x高"（像素）
     */
    @JvmStatic
    fun getDevScreenSize(context: Context?): String {
        if (context == null) {
            return ""
        }
        val metrics = context.resources.displayMetrics
        // Example: a display 1080 by 2340 pixels gives "1080x2340".
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /**
     * 屏幕分辨率，与getDevScreenSize相同
     */
    @JvmStatic
    fun getScreenSize(context: Context?): String = getDevScreenSize(context)

    /**
     * Unlike the other methods, this one needs a non-null context.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
