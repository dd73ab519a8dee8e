package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import cn.com.obdarix.shuxiaotong.R

/**
 * A ScrollView that grows with its content up to maxHeight (pixels, attribute scrollMaxHeight) and
 * scrolls beyond it; 0 means no limit.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_scrollMaxHeight, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
