/*
 * Data-binding adapter that fills a RecyclerView with a vertical list of Lesson rows, each
 * inflated from item_book_lesson with the Lesson bound to the item variable.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.patriarchcenter.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Lesson
import cn.like.library.ItemViewBinder
import cn.like.library.MultiTypeAdapter

@BindingAdapter(value = ["pinYinLessonList"], requireAll = true)
fun setLessonData(recycleView: RecyclerView, data: List<Lesson>) {
    // A new layout manager and adapter are built on every binding, so each new list replaces the
    // previous adapter instead of updating it.
    recycleView.layoutManager = LinearLayoutManager(recycleView.context)
    val adapter = MultiTypeAdapter(data)
    adapter.typePool.register(
        Lesson::class.java, ItemViewBinder(BR.item, R.layout.item_book_lesson)
    ) {
            index, item -> 0
    }
    // hand the pool with the registration back to the adapter
    adapter.typePool = adapter.typePool
    recycleView.adapter = adapter
}
