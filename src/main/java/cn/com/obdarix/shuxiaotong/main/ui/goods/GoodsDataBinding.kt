/*
 * Sets the try-learn, buy, share and invite views from a GoodsPackageDetailModel and returns at
 * once when the model is null. Three steps run in order: the trial pair, the buy pair, then the
 * package type. The package-type step can override visibility set by the earlier steps. Custom
 * images are loaded when present, otherwise drawables are used as fallbacks.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.loadImage

fun bindDetailViews(tvInvitedNumber: TextView, goodsDetail: GoodsPackageDetailModel?, ivTryLearn: ImageView, tvTryLearn: TextView, ivBuy: ImageView, tvShare: TextView, tvBuy: TextView) {
    goodsDetail ?: return

    if (goodsDetail!!.isShowTrial) {
        if (!goodsDetail.tryLearnImg.isNullOrEmpty()) {
            loadImage(ivTryLearn, goodsDetail.tryLearnImg)
        } else {
            ivTryLearn.setImageResource(R.drawable.group_6)
        }
        tvTryLearn.text = "立即学习"
    } else {
        ivTryLearn.visibility = View.GONE
        tvTryLearn.visibility = View.GONE
    }

    if (goodsDetail.openBuy) {
        if (!goodsDetail.buyImg.isNullOrEmpty()) {
            loadImage(ivBuy, goodsDetail.buyImg)
        } else {
            ivBuy.setImageResource(R.drawable.selector_button)
        }
        val text = if (goodsDetail.isShop) "再次购买" else "立即购买"
        // With priceType 2, payPrice 9.9 and isShop false, this shows "￥9.9 立即购买"; any other
        // priceType shows the text alone.
        tvBuy.text = if (goodsDetail.priceType == 2) "￥${goodsDetail.payPrice} ${text}" else text
    } else {
        ivBuy.visibility = View.GONE
        tvBuy.visibility = View.GONE
    }

    // The type of the first entry in goodsList wins; packageType is used only when goodsList is
    // null or empty, or its first type is null.
    when (goodsDetail.goodsList?.firstOrNull()?.goodsPackageType ?: goodsDetail.packageType) {
        // Type 3 shows ivBuy again even when openBuy hid it earlier, and it hides tvBuy.
        3 -> {
            tvBuy.visibility = View.GONE
            ivBuy.visibility = View.VISIBLE
            tvShare.visibility = View.VISIBLE
            tvInvitedNumber.visibility = View.VISIBLE
            // The remaining count is clamped at zero: inviteNumber 5 with invitedNumber 2 shows 3,
            // and invitedNumber 7 shows 0.
            tvInvitedNumber.text = "已邀请${goodsDetail.invitedNumber}人，还差${Math.max(goodsDetail.inviteNumber - goodsDetail.invitedNumber,0)}人"
        }

        4 -> {
            // Type 4 changes only the text, so tvBuy stays hidden when openBuy is false. Other
            // types leave the earlier settings as they are.
            tvBuy.text = "立即分享"
        }
    }



}
