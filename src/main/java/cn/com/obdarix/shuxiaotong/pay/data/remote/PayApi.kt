package cn.com.obdarix.shuxiaotong.pay.data.remote

import cn.com.obdarix.shuxiaotong.pay.data.model.AlipayOrder
import cn.com.obdarix.shuxiaotong.pay.data.model.OrderState
import cn.com.obdarix.shuxiaotong.pay.data.model.WeChatPayOrder
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit interface; relative paths resolve against the base URL configured in SXTNetwork.
 */
interface PayApi {
    // *** 支付接口配置 ***
    /**
     * amount_type 0 buys the goods alone, 1 joins the team team_id of the activity goods_id.
     */
    @FormUrlEncoded
    @POST("alipayorder")
    fun requestAlipayOrder(
        @Field("goods_id") goodsId: String,
        @Field("pay_type") payType: Int,
        @Field("amount_type") amountType: Int,
        @Field("team_id") teamId: Int,
        @Field("pay_device") payDevice: String
    ): Single<AlipayOrder>

    @FormUrlEncoded
    @POST("wechatorder")
    fun requestWeChatOrder(
        @Field("goods_id") goodsId: String,
        @Field("pay_type") payType: Int,
        @Field("amount_type") amountType: Int,
        @Field("team_id") teamId: Int,
        @Field("pay_device") payDevice: String
    ): Single<WeChatPayOrder>

    /**
     * The server's order state decides whether an order is paid.
     */
    @FormUrlEncoded
    @POST("orderstate")
    fun queryOrderState(
        @Field("trade_number") tradeNumber: String,
        @Field("pay_type") payType: Int
    ): Single<OrderState>
}
