package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

// 会员购买详情
data class RecordDetail(
        // 商品信息
        @SerializedName("goods_name")
        var name: String?,
        // 订单状态
        @SerializedName("pay_status_name")
        var payStatusName: String?,
        // 商品时间
        @SerializedName("shop_time")
        var shopTime: String?,
        // 商品订单编号
        @SerializedName("trade_number")
        var tradeNumber: String?,
        // 商品实际支付金额
        @SerializedName("pay_price")
        var payPrice: String?,
        // 是否是赠送商品
        @SerializedName("is_gift")
        var isGift: String?,
        // 商品id
        @SerializedName("goods_id")
        var goodsId: String?,
        // 商品类型
        @SerializedName("goods_type")
        var goodsType: String?,
        // 系统赠送商品的id
        @SerializedName("give_days_id")
        var giveDaysId: String?,
        // 商品类型
        @SerializedName("type")
        var type: String?,
        @SerializedName("status")
        var status: String?,

        @SerializedName("pay_type")
        var payType: String?,

        @SerializedName("pay_status")
        var payStatus: String?,

        @SerializedName("success_time")
        var successTime: String?,

        @SerializedName("order_status_name")
        var orderStatusName: String?,

        @SerializedName("pay_type_name")
        var payTypeName: String?,

        @SerializedName("service_start_time")
        var serviceStartTime: String?,

        @SerializedName("service_end_time")
        var serviceEndTime: String?,

        @SerializedName("pintuan_activities_info")
        var teamInfo: TeamInfo?,

        @SerializedName("member_list")
        var groupMember: List<Member>?

)
