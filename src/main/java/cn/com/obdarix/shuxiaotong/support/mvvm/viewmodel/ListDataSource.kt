/*
 * Feeds a paged list by asking remoteData for page 1 and then each following page. Every request
 * is reported through LiveData written with postValue, so results may arrive on any thread. Each
 * subscription goes into the shared CompositeDisposable, so disposing it stops pending requests. A
 * failed request keeps its own params and callback in retry, so retry() repeats exactly that load.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * 按页码分页的数据源：首页为1，返回空页即没有更多数据
 * [networkState] 每次加载的状态，[initialLoad] 首次加载的状态，[loadFinished] 每页加载成功后通知
 */
class ListDataSource<T>(
    private val remoteData: (Int) -> Single<List<T>>,
    private val compositeDisposable: CompositeDisposable
) : PageKeyedDataSource<Int, T>() {

    val networkState = MutableLiveData<NetworkState>()

    val initialLoad = MutableLiveData<NetworkState>()

    val loadFinished = SingleLiveEvent<Void>()

    /**
     * 失败的加载，重试时再次执行
     */
    private var retry: (() -> Unit)? = null

    /**
     * The field is cleared before invoking, so a repeat that fails again stores a fresh action and
     * one that succeeds leaves none.
     */
    fun retry() {
        val prevRetry = retry
        retry = null
        prevRetry?.invoke()
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        compositeDisposable.add(remoteData(FIRST_PAGE).subscribe({ items ->
            retry = null
            // There is no previous key, since page 1 is the start; an empty first page ends paging
            // at once.
            callback.onResult(items, null, if (items.isEmpty()) null else FIRST_PAGE + 1)
            networkState.postValue(NetworkState.SUCCESS)
            initialLoad.postValue(NetworkState.SUCCESS)
            loadFinished.postCall()
        }, { e ->
            retry = { loadInitial(params, callback) }
            val error = NetworkState.error(e)
            networkState.postValue(error)
            initialLoad.postValue(error)
        }))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        networkState.postValue(NetworkState.LOADING)
        compositeDisposable.add(remoteData(params.key).subscribe({ items ->
            retry = null
            // Page 3 with items gives next key 4. An empty page gives null, and no further pages
            // are requested.
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
            networkState.postValue(NetworkState.SUCCESS)
            loadFinished.postCall()
        }, { e ->
            retry = { loadAfter(params, callback) }
            networkState.postValue(NetworkState.error(e))
        }))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // 只向后翻页
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
