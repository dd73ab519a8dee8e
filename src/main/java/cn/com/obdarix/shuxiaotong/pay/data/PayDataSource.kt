/*
 * Passes order requests and order-state queries straight to PayApi with the same arguments and
 * returns its Single unchanged, with no caching or mapping. The trade number in either order
 * response is the value queryOrderState takes, with the same pay type. Each Single comes from
 * Retrofit, so every subscription sends its own request.
 */
package cn.com.obdarix.shuxiaotong.pay.data

import cn.com.obdarix.shuxiaotong.pay.data.model.AlipayOrder
import cn.com.obdarix.shuxiaotong.pay.data.model.OrderState
import cn.com.obdarix.shuxiaotong.pay.data.model.WeChatPayOrder
import cn.com.obdarix.shuxiaotong.pay.data.remote.PayApi
import io.reactivex.Single

/**
 * Schedulers are left to the caller: PayServiceImpl picks its own threads for each step.
 */
class PayDataSource(private val payApi: PayApi) {

    fun requestAlipayOrder(orderCode: String, payType: Int, entityId: Int, sectionId: Int, termGradeId: String): Single<AlipayOrder> {
        return payApi.requestAlipayOrder(orderCode, payType, entityId, sectionId, termGradeId)
    }

    fun requestWeChatOrder(orderCode: String, payType: Int, entityId: Int, sectionId: Int, termGradeId: String): Single<WeChatPayOrder> {
        return payApi.requestWeChatOrder(orderCode, payType, entityId, sectionId, termGradeId)
    }

    fun queryOrderState(tradeNumber: String, payType: Int): Single<OrderState> {
        return payApi.queryOrderState(tradeNumber, payType)
    }
}
