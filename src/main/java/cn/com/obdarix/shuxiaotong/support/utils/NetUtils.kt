/*
 * Reports whether the default network is connected and whether it is mobile data. It uses the
 * ConnectivityManager of the application context, so no activity is held.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 当前网络状态
 */
class NetUtils(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /**
     * 有可用的网络连接
     */
    fun isNetworkConnected(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false

    /**
     * 当前连接是移动数据
     */
    fun isMobileNetwork(): Boolean {
        // No active network gives false.
        val info = connectivityManager?.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
