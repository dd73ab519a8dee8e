/*
 * Labels a goods button from its model: package types 3 and 4 show share, and types outside 1 to 4
 * leave the text untouched.
 */
package cn.com.obdarix.shuxiaotong.main.ui.home

import android.widget.TextView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel

fun setBuyButtonText(buyBtn: TextView, goodsModel: GoodsModel) {
    when(goodsModel.goodsPackageType) {
        1,2 -> {
            when {
                goodsModel.priceType == 1 -> {
                    buyBtn.setText(R.string.buy)
                }
                // Bought appears only when priceType is not 1 and the goods are owned and
                // unexpired.
                goodsModel.isShop && !goodsModel.isExpired -> {
                    buyBtn.setText(R.string.bought)
                }
                else -> {
                    buyBtn.setText(R.string.buy)
                }
            }
        }
        3, 4 -> {
            buyBtn.setText(R.string.share)
        }
    }
}
