/*
 * The two overloads share state through the view's tags: one stores the retry action, and the
 * other adds, updates or removes a full-size TextView cover. The cover's click reads the action
 * tag at click time. The action can therefore be set before or after the cover appears, and the
 * latest one is used.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.support.R

/**
 * 加载/失败重试遮罩：盖在ViewGroup之上，加载中显示“正在加载”，失败显示“点击重试”，点击即执行重试回调
 */
fun ViewGroup.setLoadAndRetry(retry: () -> Unit) {
    setTag(R.id.support_load_retry_action, retry)
}

/**
 * @param loading 显示加载中
 * @param failed 显示失败重试；两者都为false时移除遮罩
 */
fun ViewGroup.setLoadAndRetry(loading: Boolean, failed: Boolean) {
    var cover = getTag(R.id.support_load_retry_cover) as? TextView
    // With neither state, the cover is removed and its tag cleared, so the next call builds a
    // fresh one.
    if (!loading && !failed) {
        cover?.let { removeView(it) }
        setTag(R.id.support_load_retry_cover, null)
        return
    }
    if (cover == null) {
        cover = TextView(context).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setTextColor(0xFF999999.toInt())
            textSize = 14f
        }
        addView(cover, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setTag(R.id.support_load_retry_cover, cover)
    }
    // The cover is raised each time so children added since then still sit under it.
    cover.bringToFront()
    if (failed) {
        cover.setText(R.string.support_load_failed_retry)
        cover.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (getTag(R.id.support_load_retry_action) as? () -> Unit)?.invoke()
        }
    } else {
        cover.setText(R.string.support_load_more_loading)
        cover.setOnClickListener(null)
    }
}
