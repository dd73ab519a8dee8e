/*
 * Data-binding adapter for the two bookshelf tabs. The bound int decides which TextView gets the
 * selected shape, and the other gets the plain status-bar colour.
 */
package cn.com.obdarix.shuxiaotong.main.ui.bookshelf

import android.widget.TextView
import androidx.databinding.BindingAdapter
import cn.com.obdarix.shuxiaotong.R

@BindingAdapter(value = ["setTabSelected", "tab1", "tab2"], requireAll = true)
fun setTabSelected(view: TextView, tabType: Int, tab1: TextView, tab2: TextView) {
    when (tabType) {
        0 -> {
            tab1.setBackgroundResource(R.drawable.book_shelf_tab_shape_selected)
            tab2.setBackgroundResource(R.color.color_status_bar)
        }
        1 -> {
            tab1.setBackgroundResource(R.color.color_status_bar)
            tab2.setBackgroundResource(R.drawable.book_shelf_tab_shape_selected)
        }
        else -> {
            tab1.setBackgroundResource(R.drawable.book_shelf_tab_shape_selected)
            tab2.setBackgroundResource(R.color.color_status_bar)
        }
    }
}
