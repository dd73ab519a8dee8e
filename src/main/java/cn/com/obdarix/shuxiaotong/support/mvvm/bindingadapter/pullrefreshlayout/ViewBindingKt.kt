/*
 * Extension functions that drive a PullRefreshLayout from a lambda and booleans. In finishRefresh
 * and callRefresh only true acts and false is ignored; setRefreshing acts on both values.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout

import cn.com.obdarix.refresh.PullRefreshLayout

fun PullRefreshLayout.bindRefreshListener(listener: () -> Any) {
    // The listener's return value is discarded.
    setRefreshListener(PullRefreshLayout.OnRefreshListener { listener() })
}

fun PullRefreshLayout.finishRefresh(finished: Boolean) {
    if (finished) {
        setRefreshFinish(true)
    }
}

fun PullRefreshLayout.callRefresh(refresh: Boolean) {
    if (refresh) {
        autoRefresh()
    }
}

/**
 * True starts a refresh, false finishes a running one.
 */
fun PullRefreshLayout.setRefreshing(refreshing: Boolean) {
    if (refreshing) {
        autoRefresh()
    } else {
        // False always finishes, even if no refresh is running.
        setRefreshFinish(true)
    }
}

fun PullRefreshLayout.setRefreshEnabled(enabled: Boolean) {
    isEnabled = enabled
}
