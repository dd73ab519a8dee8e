@file:JvmName("LoadAndRetryKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.support.R

private const val LOAD_AND_RETRY_TAG = "support_load_and_retry"

/**
 * 页面的加载中/失败重试提示：盖在ViewGroup上的一层文字，第一次用到时加入
 */
private fun ViewGroup.loadAndRetryView(): TextView =
    findViewWithTag(LOAD_AND_RETRY_TAG) ?: TextView(context).apply {
        tag = LOAD_AND_RETRY_TAG
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        setTextColor(0xFF999999.toInt())
        visibility = View.GONE
        this@loadAndRetryView.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

/**
 * 重试回调：失败提示显示时点击提示触发
 */
fun ViewGroup.setLoadAndRetry(retry: () -> Unit) {
    loadAndRetryView().setOnClickListener { retry() }
}

/**
 * @param loading 加载中，显示空白的遮盖层
 * @param error 加载失败，显示失败重试文字；两者都为false时隐藏
 */
fun ViewGroup.setLoadAndRetry(loading: Boolean, error: Boolean) {
    val view = loadAndRetryView()
    view.text = if (error) context.getString(R.string.support_load_failed_retry) else ""
    view.visibility = if (loading || error) View.VISIBLE else View.GONE
}
