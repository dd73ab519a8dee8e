/*
 * Holds one PayDataSource for the app, with its PayApi built by SXTNetwork.
 */
package cn.com.obdarix.shuxiaotong.pay.inject

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.pay.data.PayDataSource
import cn.com.obdarix.shuxiaotong.pay.data.remote.PayApi

object PayDataSourceInject {
    /**
     * Built lazily on first access and then shared by all callers.
     */
    val payDataSource2: PayDataSource by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first accesses still build only one
        // instance.
        PayDataSource(SXTNetwork.createService(PayApi::class.java))
    }
}
