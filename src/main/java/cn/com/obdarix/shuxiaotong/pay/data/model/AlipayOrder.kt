package cn.com.obdarix.shuxiaotong.pay.data.model

import com.google.gson.annotations.SerializedName

// 支付宝订单：服务端签好的订单串和订单编号
data class AlipayOrder(
    @SerializedName("order_info") val orderInfo: String,

    @SerializedName("trade_number") val tradeNumber: String
)
