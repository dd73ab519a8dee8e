/*
 * Declares the click callbacks for goods groups and single goods that GoodsSearchViewModel
 * implements.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel

interface GoodsViewModelAdapter {
    fun onGroupClick(goodsGroup: GoodsGroup)

    fun onGoodsClick(goodsModel: GoodsModel)
}
