/*
 * Picks the item layout for each goods detail row: type 1 maps to binder index 0, any other type
 * to index 1.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel
import cn.like.library.Linker

object DetailItemLinker : Linker<Any> {
    override fun index(position: Int, item: Any): Int {
        // The cast throws ClassCastException for any item that is not a GoodsDetailItemModel.
        return if ((item as GoodsDetailItemModel).type == 1) 0 else 1
    }
}
