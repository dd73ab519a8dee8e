/*
 * Places RecyclerView items in rows, wrapping when the next item would pass the right padding, and
 * lays out every item on each pass. With auto-measure on, RecyclerView measures itself from this
 * layout, so its height comes out as the sum of the row heights.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and starts a new row when the next item does not fit the width.
 * The list is as tall as its rows (auto-measure), so it does not scroll on its own.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // All views are scrapped first so each pass rebuilds the rows from item 0; an empty
        // adapter or the pre-layout pass leaves nothing attached.
        if (itemCount == 0 || state.isPreLayout) return
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            // Wrap to the next row unless this item is the first of its row.
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            // The tallest item of the row decides how far down the next row starts.
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
