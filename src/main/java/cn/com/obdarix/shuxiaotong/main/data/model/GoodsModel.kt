/*
 * Holds one product deserialized by Gson from the JSON keys in its annotations and turns its price
 * strings into display text. isPriceUnitShown and buildPriceSpan agree that package types 3 and 4
 * get a bare 元, while other types get 元/ plus goodsTypeName. buildShortPriceSpan always uses 元,
 * and buildOriginPriceSpan always uses the long form. Each builder returns a new object per call.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality covers every constructor property, and priceType is the only var, so
 * changing it also changes hashCode.
 */
data class GoodsModel(
    @SerializedName("discount_description") val discountDescription: String,
    @SerializedName("is_show_discount_title") val showDiscount: Boolean,
    @SerializedName("selling_price") val payPrice: String,
    @SerializedName("pintuan_price") val teamPrice: String,
    @SerializedName("purchase_price") val originPrice: String,
    @SerializedName("goods_name") val goodsName: String,//商品名称
    @SerializedName("goods_type") val goodsType: Int,//商品类型
    @SerializedName("price_type") var priceType: Int,

    @SerializedName("goods_pic") val goodsImgUrl: String,//商品图片
    @SerializedName("id") val id: Int,//商品iD
    @SerializedName("description") val description: String,//商品描述
    @SerializedName("is_shop") val isShop: Boolean,
    @SerializedName("onlyone") val onlyOne: Boolean,//是否限购
    @SerializedName("is_show_pintuan") val isShowTeam: Boolean,//是否展示拼团
    @SerializedName("goods_package_type") val goodsPackageType: Int,//购买套餐类型
    @SerializedName("goods_type_name") val goodsTypeName: String?,//商品类型name
    @SerializedName("share_url") val shareUrl: String?,
    @SerializedName("share_pic") val sharePic: String?,
    @SerializedName("goods_is_expired") val isExpired: Boolean = false
) {

    /** 是否显示套餐价格单位 */
    fun isPriceUnitShown(): Boolean {
        // Keep this in step with the unit choice in buildPriceSpan, which treats the same two
        // package types as having no unit suffix.
        return when (goodsPackageType) {
            3, 4 -> false // 不显示单位后缀
            else -> true
        }
    }

    /** 套餐原价 */
    fun getOriginPriceText(): String {
        return "${originPrice}元"
    }

    /** 套餐售价 */
    fun buildPriceSpan(): SpannableStringBuilder {
        val unit = when (goodsPackageType) {
            3, 4 -> "元" // 不显示单位后缀
            else -> "元/$goodsTypeName"
        }
        val priceText = payPrice
        val span = SpannableStringBuilder(priceText)

        // 单位样式
        val start = span.length
        // start is read before the append so that the spans cover only the unit. For example,
        // payPrice 99 with goodsTypeName 月 gives 99元/月, styled from index 2 to the end at 4, which
        // leaves the digits in the view's own style.
        span.append(unit)
        // The true flag makes the size 12 density-independent, and EXCLUSIVE_EXCLUSIVE stops text
        // appended later from inheriting these styles.
        span.setSpan(AbsoluteSizeSpan(12, true), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    /** 套餐售价（仅“元”单位） */
    fun buildShortPriceSpan(): SpannableStringBuilder {
        // 价格数字
        val priceText = payPrice
        val span = SpannableStringBuilder(priceText)

        val start = span.length
        span.append("元")
        // Only the size is set here, so this unit keeps regular weight and the view's own colour.
        span.setSpan(AbsoluteSizeSpan(12, true), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    // 带删除线的原价
    fun buildOriginPriceSpan(): SpannableString {
        val originText = "${originPrice}元/$goodsTypeName"
        val span = SpannableString(originText)
        // The strikethrough covers the unit suffix as well as the price.
        span.setSpan(StrikethroughSpan(), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
