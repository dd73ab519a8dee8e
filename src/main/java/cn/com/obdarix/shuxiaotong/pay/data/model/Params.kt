package cn.com.obdarix.shuxiaotong.pay.data.model

import com.google.gson.annotations.SerializedName

// 微信支付请求参数，与服务端返回的字段一一对应
data class Params(
    @SerializedName("appid") val appId: String,

    @SerializedName("partnerid") val partnerId: String,

    @SerializedName("prepayid") val prepayId: String,

    @SerializedName("noncestr") val noncestr: String,

    @SerializedName("timestamp") val timestamp: String,

    @SerializedName("package") val packageStr: String,

    @SerializedName("sign") val sign: String
)
