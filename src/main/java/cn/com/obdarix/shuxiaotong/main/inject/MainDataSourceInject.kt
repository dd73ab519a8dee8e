/*
 * Holds one process-wide MainDataSource. It is built on first access from a MainApi service that
 * SXTNetwork creates, and every later read reuses it.
 */
package cn.com.obdarix.shuxiaotong.main.inject

import cn.com.obdarix.shuxiaotong.main.data.MainDataSource
import cn.com.obdarix.shuxiaotong.main.data.remote.MainApi
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork

object MainDataSourceInject {

    val mainDataSource: MainDataSource by lazy {
        MainDataSource(SXTNetwork.createService(MainApi::class.java))
    }

}
