package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品
 */
data class Goods(
        /**
         * 用户特权描述
         */
        @SerializedName("discount_description")
        var discountDescription: String?,
        /**
         * 套餐活动
         */
        @SerializedName("is_show_discount_title")
        var showDiscount: Boolean,
        /**
         * 会员实际支付金额
         */
        @SerializedName("selling_price")
        var payPrice: String?,
        /**
         * 会员拼团价格
         */
        @SerializedName("pintuan_price")
        var teamPrice: String?,
        /**
         * 正常购买价格
         */
        @SerializedName("purchase_price")
        var originPrice: String?,
        /**
         * 商品名称
         */
        @SerializedName("goods_name")
        var goodsName: String?,
        /**
         * 商品id
         */
        @SerializedName("id")
        var id: Int,
        @SerializedName("description")
        var description: String?,
        @SerializedName("is_shop")
        var isShop: Boolean,
        @SerializedName("onlyone")
        var onlyOne: Boolean,
        @SerializedName("is_show_pintuan")
        var isShowTeam: Boolean,
        /**
         * 是否选中商品
         */
        var selected: Boolean

)
