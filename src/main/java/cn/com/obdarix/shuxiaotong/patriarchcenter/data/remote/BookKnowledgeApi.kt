/*
 * A Retrofit interface with two parameterless POST endpoints, each returning an RxJava Single that
 * emits one parsed response body.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookKnowledge
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookListData

import io.reactivex.Single

import retrofit2.http.POST

interface BookKnowledgeApi {

    @POST("bookknowledge")
    fun fetchBookKnowledge(): Single<BookKnowledge>

    @POST("booklist")
    fun fetchBookList(): Single<BookListData>
}
