package cn.com.obdarix.shuxiaotong.pay.data.model

import com.google.gson.annotations.SerializedName

// 微信订单：调起微信支付的参数和订单编号
data class WeChatPayOrder(
    @SerializedName("order_info") val orderInfo: Params,

    @SerializedName("trade_number") val tradeNumber: String
)
