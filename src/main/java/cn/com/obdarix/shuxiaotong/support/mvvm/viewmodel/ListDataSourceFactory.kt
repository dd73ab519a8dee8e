/*
 * Creates a fresh ListDataSource, sharing one page loader and disposable set, each time paging
 * asks for one.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ListDataSourceFactory<T>(
    private val remoteData: (Int) -> Single<List<T>>,
    private val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, T>() {

    val sourceLiveData = MutableLiveData<ListDataSource<T>>()

    override fun create(): DataSource<Int, T> {
        val source = ListDataSource(remoteData, compositeDisposable)
        // postValue works off the main thread, so observers receive the new source later, on the
        // main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
