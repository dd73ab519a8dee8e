/*
 * Extension functions that let a LoadMoreRecyclerView be driven by a load-more callback, flags,
 * NetworkState values and an item list. setItems keeps the view's current adapter if it has one
 * and installs a new MultiTypeAdapter only on first use. setNetState and setState both turn a
 * state's status into footer calls, and only setState handles RUNNING.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview

import cn.com.obdarix.loadmore.LoadMoreRecyclerView
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.like.library.ItemBindingHolder
import cn.like.library.MultiTypeAdapter

fun LoadMoreRecyclerView.bindOnLoadMore(loadMore: () -> Any) {
    // The lambda's return value is discarded; only the call matters.
    setLoadMoreListener(LoadMoreRecyclerView.LoadMoreListener { loadMore() })
}

fun LoadMoreRecyclerView.setNoMoreData(noMoreData: Boolean) {
    if (noMoreData) {
        showNoMoreData()
    } else {
        hideNoMoreData()
    }
}

fun LoadMoreRecyclerView.setNetState(state: NetworkState?) {
    // A null state, or RUNNING, leaves the footer as it is.
    when(state?.status) {
        Status.FAILED -> loadMoreFailed()
        Status.SUCCESS -> loadMoreSucceeded()
        else -> Unit
    }
}

fun <T> LoadMoreRecyclerView.setItems(itemBinding: ItemBindingHolder?, items: List<T>?) {
    if (itemBinding == null) {
        throw IllegalArgumentException("itemBinding must not be null")
    }
    // Null items become an empty list, which clears the shown rows.
    val list = items ?: arrayListOf<T>()
    // An existing realAdapter is cast to MultiTypeAdapter, so a view already holding another
    // adapter type throws ClassCastException here.
    val adapter = if (realAdapter == null) MultiTypeAdapter() else realAdapter as MultiTypeAdapter
    adapter.typePool = itemBinding.typePool
    // Identity check: setAdapter runs only when a new adapter was just created, so later calls
    // reuse it and only swap typePool and items.
    if (realAdapter !== adapter) {
        this.setAdapter(adapter)
    }
    adapter.setItems(list)
    adapter.notifyDataSetChanged()
}

fun LoadMoreRecyclerView.setLoadMoreEnabled(enabled: Boolean) {
    isLoadMoreEnabled = enabled
}

/**
 * Shows the footer for the given state: loading, failed or finished.
 */
fun LoadMoreRecyclerView.setState(state: NetworkState?) {
    when (state?.status) {
        Status.RUNNING -> loadMoreStarted()
        Status.FAILED -> loadMoreFailed()
        Status.SUCCESS -> loadMoreSucceeded()
        else -> Unit
    }
}
