/*
 * Stores a shared Context and debug flag, both set by init, and builds a User-Agent from the app
 * version, OS release, device brand, model, build ID and current network type. The assembled text
 * goes through Pinyin, which turns Chinese characters into Latin letters.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Build
import com.github.promeg.pinyinhelper.Pinyin

class AppEnvironment {

    companion object {

        /**
         * Static and shared by every caller, which is why the lint suppression is needed; an
         * application context avoids keeping an Activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

        private var debuggable: Boolean = false

        fun getContext(): Context? = context

        fun setContext(context: Context?) {
            this.context = context
        }

        fun init(context: Context) {
            setContext(context)
            debuggable = context.applicationInfo != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        }

        @JvmStatic
        fun buildUserAgent(): String {
            val versionName = context?.let {
                context?.packageManager?.getPackageInfo(it.packageName, 0)?.versionName
            }
            var currentNetWorkType: String? = "Network "
            // The cast is to a non-null type, so calling this before a context is set throws
            // instead of returning a default.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiNetWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Wi-Fi is checked before cellular, giving "Network Wifi", "Network Cellular" or
            // "Network Unknow".
            currentNetWorkType += if (wifiNetWorkInfo != null && wifiNetWorkInfo.isConnectedOrConnecting) "Wifi" else {
                val mobiNetWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                if (mobiNetWorkInfo != null && mobiNetWorkInfo.isConnectedOrConnecting) "Cellular" else "Unknow"
            }
            val userAgent = Pinyin.toPinyin("shuxiaotong" + '/' + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL + " " + "Build/" + Build.ID + ")" + "," + currentNetWorkType, "")

            return userAgent.replace(regex = Regex("　"), replacement = " ")
        }
    }


}
