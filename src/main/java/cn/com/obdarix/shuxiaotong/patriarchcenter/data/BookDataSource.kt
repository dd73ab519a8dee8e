/*
 * Wraps the two BookKnowledgeApi calls and passes each resulting Single through
 * RxTransformer.singleIOMain, so book knowledge and book list requests get the same treatment.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data

import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookKnowledge
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookListData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote.BookKnowledgeApi

import io.reactivex.Single

class BookDataSource(private val api: BookKnowledgeApi) {

    fun getBookKnowledge(): Single<BookKnowledge> {
        return api.fetchBookKnowledge()
            .compose(RxTransformer.singleIOMain())
    }

    fun getBookList():Single<BookListData>{
        return api.fetchBookList()
            .compose(RxTransformer.singleIOMain())
    }

}
