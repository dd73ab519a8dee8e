/*
 * Exposes one PatriarchCenterDataSource, built on first read from the PatriarchCenterApi returned
 * by SXTNetwork.createService and reused by every later read.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.inject

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.PatriarchCenterDataSource
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote.PatriarchCenterApi

/**
 * @Description: 家长中心注入
 */
object PatriarchCenterDataSourceInject {
    /**
     * Default lazy is synchronized, so even concurrent first reads create only one data source.
     */
    val patriarchCenterDataSource: PatriarchCenterDataSource by lazy {
        PatriarchCenterDataSource(SXTNetwork.createService(PatriarchCenterApi::class.java))
    }
}
