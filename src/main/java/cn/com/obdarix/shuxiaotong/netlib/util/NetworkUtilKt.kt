/*
 * Reports whether an active network exists and is connected; a missing ConnectivityManager or no
 * active network both yield false.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

fun isNetworkConnected(context: Context): Boolean {
    return getActiveNetworkInfo(context)?.isConnected ?: false
}

private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo
}
