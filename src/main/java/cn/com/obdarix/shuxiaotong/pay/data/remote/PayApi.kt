/*
 * Declares three form-posted payment endpoints: each parameter is sent as a URL-encoded form
 * field, and each response body is converted into the returned model and emitted once by a Single.
 */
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
     * entity_id 0 buys the goods order_code alone; 1 joins team section_id (0 = a new team) of the
     * group-buy activity order_code. term_grade_id carries the paying device.
     */
    @FormUrlEncoded
    @POST("alipayorder")
    fun requestAlipayOrder(
        @Field("order_code") orderCode: String,
        @Field("pay_type") payType: Int,
        @Field("entity_id") entityId: Int,
        @Field("section_id") sectionId: Int,
        @Field("term_grade_id") termGradeId: String
    ): Single<AlipayOrder>

    /**
     * Takes the same five fields, with the same meanings, as the order request above, and differs
     * only in its path and its response, whose order_info is a nested parameter object rather than
     * a string.
     */
    @FormUrlEncoded
    @POST("wechatorder")
    fun requestWeChatOrder(
        @Field("order_code") orderCode: String,
        @Field("pay_type") payType: Int,
        @Field("entity_id") entityId: Int,
        @Field("section_id") sectionId: Int,
        @Field("term_grade_id") termGradeId: String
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
