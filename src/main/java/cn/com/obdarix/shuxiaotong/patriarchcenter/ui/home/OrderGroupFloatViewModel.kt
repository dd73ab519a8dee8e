/*
 * Holds the order groups shown in the float dialog. It maps OrderGroup rows to the
 * item_ordergroup_float layout, binding each row's group to the layout variable item.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder

class OrderGroupFloatViewModel : ViewModel() {

    val groups :MutableLiveData<List<OrderGroup>> = MutableLiveData()
    val itemBinding = ItemBindingHolder()
    init {
        itemBinding.bind(
            OrderGroup::class.java,
            ItemViewBinder(BR.item, R.layout.item_ordergroup_float)
        )
    }
}
