/*
 * Data-binding adapter that fills a RecyclerView from an ItemBindingHolder's type pool and a list.
 * It creates a MultiTypeAdapter on first use and reuses it on later bindings.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.like.library.ItemBindingHolder
import cn.like.library.MultiTypeAdapter

@BindingAdapter(value = ["itemBinding", "items"], requireAll = true)
fun <T> RecyclerView.setItems(itemBinding: ItemBindingHolder?, items: List<T?>?) {
    if (itemBinding == null) {
        throw IllegalArgumentException("itemBinding must not be null")
    }
    // A null list is shown as empty, which clears any earlier rows.
    val items = if (items == null) ArrayList<T>() else items
    val adapter = if (getAdapter() == null) MultiTypeAdapter() else getAdapter() as MultiTypeAdapter
    adapter.typePool = itemBinding.typePool
    if (getAdapter() !== adapter) {
        setAdapter(adapter)
    }
    adapter.setItems(items)
    adapter.notifyDataSetChanged()
}
