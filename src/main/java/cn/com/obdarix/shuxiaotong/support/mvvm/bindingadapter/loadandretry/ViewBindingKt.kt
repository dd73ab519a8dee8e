/*
 * Binding setters that all feed the same per-list LoadRetryState. Each call overwrites the empty
 * state, error state and text from the previous one, so when several setters are bound to one
 * list, the last call wins.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry

import androidx.recyclerview.widget.RecyclerView

/**
 * 重试回调：提示显示时点击列表触发
 */
fun RecyclerView.setOnRetry(retry: (() -> Any?)?) {
    LoadRetryState.of(this).retry = retry
}

/**
 * @param empty 没有数据，显示emptyTextRes（0为默认文字）
 * @param error 加载失败，显示失败重试文字
 */
fun RecyclerView.setLoadState(empty: Boolean, error: Boolean, emptyTextRes: Int) {
    LoadRetryState.of(this).update(empty, error, emptyTextRes)
}

/**
 * 空数据提示只在emptyVisible为true时显示
 */
fun RecyclerView.setEmptyState(empty: Boolean, emptyVisible: Boolean, emptyTextRes: Int) {
    LoadRetryState.of(this).update(empty && emptyVisible, false, emptyTextRes)
}

/**
 * 已有数据时不显示空数据提示
 */
fun RecyclerView.setRetryState(empty: Boolean, hasData: Boolean, emptyTextRes: Int) {
    LoadRetryState.of(this).update(empty && !hasData, false, emptyTextRes)
}

/**
 * 加载成功且为空显示空数据，失败过（retryCount > 0）且未成功显示失败重试
 */
fun RecyclerView.setData(listEmpty: Boolean, loadSuccess: Boolean, retryCount: Int) {
    // listEmpty=true, loadSuccess=false and retryCount=2 give error only, which shows the failure
    // text. With loadSuccess=true, the same list shows the default empty text.
    LoadRetryState.of(this).update(listEmpty && loadSuccess, !loadSuccess && retryCount > 0, 0)
}
