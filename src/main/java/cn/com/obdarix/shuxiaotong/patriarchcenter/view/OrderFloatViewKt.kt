/*
 * Passes a group list to OrderFloatView.setData, ignoring null so the current icons stay
 * unchanged.
 */
@file:JvmName("OrderFloatViewKt")

package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup

fun OrderFloatView.setGroupData(groupIconData: List<OrderGroup>?) {
    if (groupIconData == null) {
        return
    }
    setData(groupIconData)

}
