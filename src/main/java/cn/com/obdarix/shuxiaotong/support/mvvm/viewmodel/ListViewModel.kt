/*
 * Turns pages fetched by the subclass's remoteData into display items via convertItems, for a
 * paged list that setupPagedList builds and that must exist before loadMore runs. Each
 * invalidation makes the shared factory create a new source, and the status LiveData switch to
 * whichever source is current. Each finished load republishes the converted list to pageLiveData
 * and, after itemsLiveData's entries, to resultLiveData. The disposables shared by all sources are
 * disposed when the view model is cleared.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cn.com.obdarix.shuxiaotong.netlib.util.netError
import cn.com.obdarix.shuxiaotong.netlib.util.noData
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.like.library.ItemBindingHolder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

abstract class ListViewModel<T> : ViewModel() {

    abstract val remoteData: (Int) -> Single<List<T>>
    private lateinit var pagedList: LiveData<PagedList<T>>
    /**
     * Stays true until the first refresh, so getLoading reports only loads that run before any
     * refresh.
     */
    private var firstTime = true
    private val disposables = CompositeDisposable()

    abstract fun initBinding(bindingHolder: ItemBindingHolder)

    val itemBinding = ItemBindingHolder()

    val refreshLiveData = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * Reused buffer; resultLiveData holds this same list instance, so each rebuild changes the
     * list it already holds.
     */
    private val itemList = mutableListOf<Any>()
    val resultLiveData = MutableLiveData<List<Any>>()
    val pageLiveData = MutableLiveData<List<Any>>()

    // remoteData is read when a page loads, after the subclass has been initialised.
    private val dataSourceFactory = ListDataSourceFactory({ page -> remoteData(page) }, disposables)

    /**
     * Invalidating the current source makes LivePagedListBuilder ask the factory for a new source
     * and build a new PagedList.
     */
    private fun invalidateSource() {
        dataSourceFactory.sourceLiveData.value?.invalidate()
    }

    abstract fun convertItems(items: List<T>): List<Any>

    /**
     * An empty last page is reset to null before the refresh flag is raised and the failed load
     * of the current source runs again.
     */
    val retry: () -> Unit = {
        when (pageLiveData.value?.size) {
            0 -> {
                pageLiveData.value = null
            }
        }
        refreshLiveData.value = true
        dataSourceFactory.sourceLiveData.value?.retry()
    }
    /**
     * Clearing firstTime before invalidating keeps getLoading false for the reload that
     * invalidation starts.
     */
    val refresh: () -> Unit = {
        firstTime = false
        invalidateSource()
    }
    /**
     * Loads around the last loaded item, so the page after it is asked for.
     */
    val loadMore: () -> PagedList<T>? = {
        pagedList.value?.apply { if (size > 0) loadAround(size - 1) }
    }

    // Bindings are registered only after every property above is initialized.
    init {
        initBinding(itemBinding)
    }

    fun networkState(): LiveData<NetworkState> {
        return Transformations.switchMap(dataSourceFactory.sourceLiveData) { source ->
            source.networkState
        }
    }

    fun initNetError(): LiveData<Boolean> {
        return Transformations.switchMap(dataSourceFactory.sourceLiveData) { source ->
            Transformations.map(source.initialLoad) {
                it.status == Status.FAILED && it.throwable?.netError == true
            }
        }
    }

    fun getLoading(): LiveData<Boolean> {
        return Transformations.switchMap(dataSourceFactory.sourceLiveData) { source ->
            Transformations.map(source.initialLoad) {
                // firstTime is read each time the status changes, not when this LiveData is built.
                it.status == Status.RUNNING && firstTime
            }
        }
    }

    fun dataEnd(): LiveData<Boolean> {
        return Transformations.switchMap(dataSourceFactory.sourceLiveData) { source ->
            Transformations.map(source.networkState) {
                it.status == Status.FAILED && it.throwable?.noData == true
            }
        }
    }

    fun setupPagedList() {
        pagedList = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder().run {
                // The initial load equals the page size, so each load asks for 20 items, and
                // without placeholders the list holds only loaded items.
                setPageSize(20)
                setInitialLoadSizeHint(20)
                setEnablePlaceholders(false)
                build()
            }
        )
            .build()

        pagedList.observeForever(object : Observer<PagedList<T>> {
            override fun onChanged(t: PagedList<T>?) {

                // The source is set here because the builder created it through the factory before
                // emitting this list.
                dataSourceFactory.sourceLiveData.value!!.loadFinished.observeForever(object : Observer<Void> {
                    override fun onChanged(t: Void?) {
                        // Converts the whole current PagedList, not just the newest page; after
                        // two pages of 20 it converts 40 items.
                        val items = convertItems(pagedList.value ?: emptyList())
                        pageLiveData.value = items
                        itemList.clear()
                        // Items already in itemsLiveData come first, followed by the converted
                        // list.
                        itemsLiveData.value?.let {
                            itemList.addAll(it)
                        }
                        itemList.addAll(items)
                        resultLiveData.value = itemList
                    }
                })
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes loads still running in every source the factory made.
        disposables.dispose()
    }
}
