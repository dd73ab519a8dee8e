/*
 * onMeasure rewrites the parent's height spec into an AT_MOST cap before ScrollView measures, so
 * the cap applies on every measure pass and the content decides the height below it.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that grows with its content up to android:maxHeight and scrolls beyond it.
 * Without a max height (0) it measures like a plain ScrollView.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        maxHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            // With no parent limit (UNSPECIFIED) the cap is maxHeight alone; otherwise the smaller
            // value wins. A parent EXACTLY 1000 with maxHeight 600 gives AT_MOST 600, so 400 of
            // content is 400 tall and 900 is 600 tall and scrolls; an EXACTLY spec thus turns into
            // wrapping.
            val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
