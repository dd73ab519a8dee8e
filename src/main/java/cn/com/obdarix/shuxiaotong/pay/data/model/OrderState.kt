package cn.com.obdarix.shuxiaotong.pay.data.model

import com.google.gson.annotations.SerializedName

// 服务端订单状态，1 为已支付
data class OrderState(
    @SerializedName("order_status") val orderStatus: Int
)
