/*
 * Paints the hint text over the list as an item decoration and listens for touches on the same
 * list. update sets what to show and invalidates the list so onDrawOver runs again. Nothing is
 * added to the adapter, so the hint is drawn over whatever items are present.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.support.R

/**
 * 列表的空数据/加载失败提示：在列表中央绘制提示文字，显示时点击列表即重试。
 * 一个RecyclerView只有一个，保存在它的tag(R.id.support_load_retry_state)里
 */
class LoadRetryState private constructor(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    /**
     * Called on a tap while the hint shows, and its result is ignored. While this is null, taps
     * pass through to the list.
     */
    var retry: (() -> Any?)? = null

    private var empty = false
    private var error = false
    private var emptyTextRes = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // 14sp, so the text follows the user's font scale.
        textSize = 14 * recyclerView.resources.displayMetrics.scaledDensity
        color = 0xFF999999.toInt()
    }

    /**
     * 失败优先于空数据；两者都不成立时不显示提示
     */
    fun update(empty: Boolean, error: Boolean, emptyTextRes: Int) {
        this.empty = empty
        this.error = error
        this.emptyTextRes = emptyTextRes
        recyclerView.invalidate()
    }

    val showing: Boolean
        get() = error || empty

    val message: String
        get() = when {
            error -> recyclerView.context.getString(R.string.support_load_failed_retry)
            // An emptyTextRes of 0 selects the default empty text.
            emptyTextRes != 0 -> recyclerView.context.getString(emptyTextRes)
            else -> recyclerView.context.getString(R.string.support_load_empty)
        }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!showing) {
            return
        }
        // Centres the text vertically around its baseline: with an ascent of -13 and a descent of
        // 3, the baseline sits 5px below the middle.
        val y = parent.height / 2f - (paint.descent() + paint.ascent()) / 2f
        c.drawText(message, parent.width / 2f, y, paint)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Acts on ACTION_UP, so a tap anywhere on the list triggers retry; returning true claims
        // that event from the list.
        if (showing && e.actionMasked == MotionEvent.ACTION_UP) {
            retry?.let {
                it.invoke()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    companion object {
        @JvmStatic
        fun of(recyclerView: RecyclerView): LoadRetryState {
            val existing = recyclerView.getTag(R.id.support_load_retry_state) as? LoadRetryState
            if (existing != null) {
                return existing
            }
            return LoadRetryState(recyclerView).also {
                recyclerView.setTag(R.id.support_load_retry_state, it)
                recyclerView.addItemDecoration(it)
                recyclerView.addOnItemTouchListener(it)
            }
        }
    }
}
