/*
 * Data-binding adapters that show, hide and fill views from bound values. Several hide their view
 * when the bound data is null and otherwise fill a RecyclerView with Text items through a
 * MultiTypeAdapter that has a single registered binder. The others cap a view's constraint height,
 * pick a group icon from a numeric string and switch a play-status icon. The adapters share no
 * state; each runs whenever data binding delivers a new attribute value.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.Text
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.FlowLayoutManager
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.PinYinListView
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.PinyinLine
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView
import cn.like.library.ItemViewBinder
import cn.like.library.MultiTypeAdapter

@BindingAdapter(value = ["bindWeekData"], requireAll = true)
fun bindWeekHistogram(weekHistogramView: WeekHistogramView, data: WeekData?) {
    // A null week hides the view; a later non-null value sets it visible again.
    if (data == null) {
        weekHistogramView.visibility = View.GONE
    } else {
        weekHistogramView.visibility = View.VISIBLE
        // The second argument is true only when the week's learning collection has at least one
        // entry.
        weekHistogramView.bindWeekData(data, data.learning.isNotEmpty())
    }
}

/**
 * Attribute order follows parameter order: data binding matches by position.
 */
@BindingAdapter(value = ["setLayoutManagerData","setLayoutManagerSpanCount","setLayoutManagerView"], requireAll = true)
fun setTextData(recyclerView: RecyclerView, list: List<Text>?, spanCount: Int, itemLayoutId: Int) {
    // Only null hides the grid; an empty list still shows it, with no rows.
    if (list == null) {
        recyclerView.visibility = View.GONE
    } else {
        recyclerView.visibility = View.VISIBLE
        // Vertical grid with spanCount columns: for example, spanCount 4 with 10 texts lays out
        // rows of 4, 4 and 2.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount, GridLayoutManager.VERTICAL, false)
        val adapter = MultiTypeAdapter(list)
        adapter.typePool.register(
            Text::class.java, ItemViewBinder(BR.item, itemLayoutId)
        ) {
                index, item -> 0
        }
        adapter.typePool = adapter.typePool
        recyclerView.adapter = adapter
    }
}

@BindingAdapter(value = ["setPinyinData","setPinyinView"], requireAll = true)
fun setPinyinData(recyclerView: RecyclerView, list: List<Text>?, itemLayoutId: Int) {
    if (list == null) {
        recyclerView.visibility = View.GONE
    } else {
        // The flow layout and a PinyinLine decoration replace the grid used by setTextData; items
        // are still bound to the item variable, using itemLayoutId as the row layout.
        recyclerView.layoutManager = FlowLayoutManager()
        recyclerView.addItemDecoration(PinyinLine())
        val adapter = MultiTypeAdapter(list)
        adapter.typePool.register(
            Text::class.java, ItemViewBinder(BR.item, itemLayoutId)
        ) {
                index, item -> 0
        }
        adapter.typePool = adapter.typePool
        recyclerView.adapter = adapter
    }
}

@BindingAdapter("constraint_layout_height")
fun setViewConstraint(view: View, maxHeight: Int) {
    // The cast throws unless the view's parent is a ConstraintLayout. Assigning the params back
    // makes the view lay out again with the new maximum height in pixels.
    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.matchConstraintMaxHeight = maxHeight
    view.layoutParams = layoutParams
}

@BindingAdapter("group_icon")
fun ImageView.setGroupIcon(type: String) {
    // type must parse as an integer, or toInt throws NumberFormatException. Values wrap every
    // seven, so "9" gives 2 and group_icon_2. A negative value keeps its sign: "-3" gives -3,
    // which falls to else and group_icon_0.
    when (type.toInt() % 7) {
        0 -> this.setImageResource(R.drawable.group_icon_0)
        1 -> this.setImageResource(R.drawable.group_icon_1)
        2 -> this.setImageResource(R.drawable.group_icon_2)
        3 -> this.setImageResource(R.drawable.group_icon_3)
        4 -> this.setImageResource(R.drawable.group_icon_4)
        5 -> this.setImageResource(R.drawable.group_icon_5)
        6 -> this.setImageResource(R.drawable.group_icon_6)
        else -> this.setImageResource(R.drawable.group_icon_0)
    }
}

@BindingAdapter(value = ["pinYinListData"], requireAll = true)
fun setPinYinListData(pinYinListView: PinYinListView, list: List<Text>?) {
    // Null is handed straight to the view, so PinYinListView decides what an absent list means.
    pinYinListView.setData(list)
}

@BindingAdapter(value = ["setLoadingIcon"], requireAll = true)
fun setLoadingIcon(imageView: ImageView, playStatus: Int) {
    // 0: hidden, 1: running playing animation, anything else: paused icon
    when (playStatus) {
        0 -> imageView.visibility = View.GONE
        1 -> {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.anim_playing)
            // The cast throws unless the inflated drawable is an AnimationDrawable; start is
            // skipped only when the drawable is null.
            val drawable = imageView.drawable
            drawable?.let {
                (it as AnimationDrawable).start()
            }
        }
        else -> {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.drawable_voice_paused)
        }
    }
}
