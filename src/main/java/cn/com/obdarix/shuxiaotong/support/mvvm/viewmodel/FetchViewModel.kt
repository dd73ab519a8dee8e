/*
 * Base view model that runs a Single request built by a subclass and publishes its progress,
 * result and error message through LiveData. fetch sets LOADING and subscribes on the io
 * scheduler. On the main thread it then stores either the data and clears any pending retry, or
 * the error and records fetch itself as the retry. retry and refreshAction reuse that path. All
 * subscriptions live in one CompositeDisposable, which onCleared disposes. isLoading and
 * isNetError are both mapped from networkState.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.netlib.util.convert
import cn.com.obdarix.shuxiaotong.netlib.util.netError
import cn.com.obdarix.shuxiaotong.support.Otherwise
import cn.com.obdarix.shuxiaotong.support.WithData
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 自动fetch，自动淡出异常和报错的view model
 */
abstract class FetchViewModel<T>(autoFetch: Boolean = true) : ViewModel() {

    private var retryCompletable: Completable? = null

    private val disposables = CompositeDisposable()
    private val networkState = MutableLiveData<NetworkState>()
    private val _errorMessage = MutableLiveData<String>()
    private val _data = MutableLiveData<T>()

    // 是否展示正常界面
    private val _enabled = MutableLiveData<Boolean>()

    /**
     * Invoked anew on every fetch, so each refresh or retry subscribes to a fresh Single.
     */
    abstract fun createRequest(): () -> Single<T>

    /**
     * Returning true takes over an error: fetch then skips the data reset and the errorMessage
     * update.
     */
    open fun shouldHandleError(exception: ApiException):Boolean = false

    /**
     * Runs in the base constructor, before subclass properties are initialized, so with autoFetch
     * a subclass's createRequest must not rely on its own fields.
     */
    init {
        if (autoFetch) fetch()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    val data: MutableLiveData<T> = _data

    val errorMessage: MutableLiveData<String> = _errorMessage

    val refreshAction: () -> Unit = {
        refresh()
    }

    val enabled: MutableLiveData<Boolean> = _enabled

    val retryAction: () -> Unit = {
        retry()
    }

    /**
     * Each get builds a new mapped LiveData. It is true only for FAILED states whose throwable
     * reports netError; a null throwable gives false.
     */
    val isNetError: LiveData<Boolean>
        get() = Transformations.map(networkState) {
            it.status == Status.FAILED && it.throwable?.netError ?: false
        }

    protected fun fetch() {
        networkState.value = NetworkState.LOADING
        // Results are observed on the main thread, where the LiveData setValue calls must run.
        disposables.add(createRequest().invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                setPendingRetry(null)
                networkState.value = NetworkState.SUCCESS
                _data.value = it
            }, Consumer { e ->
                setPendingRetry(Action { fetch() })
                networkState.value = NetworkState.error(e)
                val apiException = e.convert()
                if (shouldHandleError(apiException)) {
                    Otherwise
                } else {
                    // Only for code 5 is the current data set to null before the message is
                    // posted.
                    if (apiException.code == 5) {
                        _data.value = null
                    }
                    _errorMessage.value = apiException.message
                    WithData(Unit)
                }
            })
        )
    }

    val isLoading: LiveData<Boolean>
        get() = Transformations.map(networkState) {
            it.status == Status.RUNNING
        }

    val netState: LiveData<NetworkState>
        get() = networkState

    fun retry() {
        // Copied to a local so that the null check and the use see the same value. Nothing happens
        // when no failure is pending.
        val completable = retryCompletable
        if (completable != null) {
            // fetch sets LiveData values, so the retry runs on the main thread.
            disposables.add(completable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                }, Consumer {
                    // Only failures thrown by the retried action are logged here; request errors
                    // go through fetch's own error consumer.
                    Log.e("FetchViewModel", it.message ?: it.toString())
                }))
        }
    }

    private fun setPendingRetry(action: Action?) {
        // fromAction defers the action until subscription, so storing it does not run fetch.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun refresh() {
        fetch()
    }

}
