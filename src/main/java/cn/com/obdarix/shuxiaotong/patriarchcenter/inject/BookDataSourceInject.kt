/*
 * Builds one BookDataSource on first access, backed by the BookKnowledgeApi from
 * SXTNetwork.createService; lazy's default locking makes concurrent first reads share that
 * instance.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.inject

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.BookDataSource
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote.BookKnowledgeApi

object BookDataSourceInject {

    val bookDataSource: BookDataSource by lazy {
        BookDataSource(
            SXTNetwork.createService(
                BookKnowledgeApi::class.java
            )
        )
    }
}
