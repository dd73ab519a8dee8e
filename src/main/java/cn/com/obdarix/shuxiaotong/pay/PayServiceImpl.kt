/*
 * Starts an Alipay or WeChat payment and reports the outcome as PayState values on one
 * PublishSubject, which pay returns. Each channel first requests an order from the backend and
 * then hands it to the payment SDK. Even when the SDK reports success, the payment is reported as
 * paid only after the backend order-state query returns status 1. Alipay runs as one Rx chain,
 * while WeChat is split: sendToWXPay launches the app and stores the trade number, and a later
 * onWeChatResult call reads it back to query the state. States emitted: -1 failure or cancel, 0
 * not confirmed, 1 paid with its trade number.
 */
package cn.com.obdarix.shuxiaotong.pay

import android.app.Activity
import android.content.Context
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.pay.data.model.AlipayOrder
import cn.com.obdarix.shuxiaotong.pay.data.model.OrderState
import cn.com.obdarix.shuxiaotong.pay.data.model.Params
import cn.com.obdarix.shuxiaotong.pay.data.model.PayResult
import cn.com.obdarix.shuxiaotong.pay.data.model.WeChatPayOrder
import cn.com.obdarix.shuxiaotong.pay.inject.PayDataSourceInject
import cn.com.obdarix.shuxiaotong.router.service.PayService
import cn.com.obdarix.shuxiaotong.router.service.PayState
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Registered under the ARouter path /pay/service so the router can supply this PayService
 * implementation.
 */
@Route(path = "/pay/service")
class PayServiceImpl : PayService {

    /**
     * Compared as strings with PayResult.resultStatus in payByAlipay.
     */
    val ALIPAY_RESULT_SUCCESS = "9000" // 支付成功

    var ALIPAY_RESULT_CONFIRMING = "8000" // 正在处理中

    var ALIPAY_RESULT_CANCEL = "6001" // 取消

    /**
     * The subject is created once per instance and never replaced, so a subscriber also sees
     * states from later payments. As a PublishSubject it replays nothing, so values emitted before
     * a subscription are lost.
     */
    var payObservable: PublishSubject<PayState> = PublishSubject.create()

    override fun pay(activity: Activity, orderCode: Int, type: Int, entityId: Int, sectionId: Int, payDevice: String): Observable<PayState> {
        // A type other than 1 (Alipay) or 2 (WeChat) starts nothing and emits nothing, yet the
        // subject is still returned. orderCode is passed on as a decimal string, and payDevice
        // becomes the termGradeId argument.
        when (type) {
            1 -> payByAlipay(activity, orderCode.toString(), entityId, sectionId, payDevice)
            2 -> payByWeChat(activity, orderCode.toString(), entityId, sectionId, payDevice)
        }
        return payObservable
    }

    override fun init(context: Context?) {
    }

    /**
     * 微信支付
     */
    private fun payByWeChat(activity: Activity, orderCode: String, entityId: Int, sectionId: Int, termGradeId: String) {
        // The WeChat path passes 2 both here and to queryOrderState; the Alipay path passes 1 to
        // both calls.
        PayDataSourceInject.payDataSource2
            .requestWeChatOrder(orderCode, 2, entityId, sectionId, termGradeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<WeChatPayOrder>() {
                override fun onError(code: Int, message: String) {
                    IKBToast.show(activity, message.toString())
                    payObservable.onNext(PayState(-1, ""))
                }

                override fun onSuccess(t: WeChatPayOrder) {
                    sendToWXPay(activity, t)
                }
            })
    }

    private fun sendToWXPay(activity: Activity, order: WeChatPayOrder) {
        val params: Params = order.orderInfo
        // The app id and trade number are stored before the install check, so they are saved even
        // when no request is sent. onWeChatResult reads the trade number back from this key.
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, params.appId)
        SafeKeyStore.put("wx_app_id", params.appId)
        SafeKeyStore.put("wx_out_trade_number", order.tradeNumber)
        // canUseWXPay has already shown the reason in a toast; no PayState is emitted in this
        // case.
        if (!canUseWXPay(api, activity)) {
            return
        }
        val request = PayReq()
        // WeChat请求实体中的参数需要与后台返回的一致，这里为了写的方便，直接把Params类型的变量赋值给了请求实体中的参数。
        request.appId = params.appId
        request.partnerId = params.partnerId
        request.prepayId = params.prepayId
        request.nonceStr = params.noncestr
        request.timeStamp = params.timestamp
        request.packageValue = params.packageStr
        request.sign = params.sign
        api.registerApp(params.appId) //会把应用注册到微信中心
        // The WeChat result arrives in WXPayEntryActivity, which hands it to onWeChatResult, so
        // nothing is emitted on the subject here.
        api.sendReq(request)
    }

    /**
     * 微信支付结果：WXPayEntryActivity 转来的 errCode。微信报成功时仍以服务端订单状态为准，
     * 订单号取自 sendToWXPay 存下的 "wx_out_trade_number"。
     */
    fun onWeChatResult(context: Context, errCode: Int) {
        // Every non-OK code, including a user cancel, emits -1; only the toast text differs
        // between cancel and other failures.
        if (errCode != BaseResp.ErrCode.ERR_OK) {
            val failedInfo = if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) R.string.pay_component_pay_cancel else R.string.pay_component_pay_fail
            IKBToast.show(context, context.getString(failedInfo))
            payObservable.onNext(PayState(-1, ""))
            return
        }
        val tradeNumber: String = SafeKeyStore.getOrDefault("wx_out_trade_number", "")
        PayDataSourceInject.payDataSource2
            .queryOrderState(tradeNumber, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<OrderState>() {
                override fun onError(code: Int, message: String) {
                    IKBToast.show(context, message)
                    payObservable.onNext(PayState(-1, ""))
                }

                override fun onSuccess(t: OrderState) {
                    // Only orderStatus 1 counts as paid and carries the stored trade number; any
                    // other status emits 0.
                    if (t.orderStatus == 1) {
                        payObservable.onNext(PayState(1, tradeNumber))
                    } else {
                        payObservable.onNext(PayState(0, ""))
                    }
                }
            })
    }

    // 检测版本
    private fun canUseWXPay(msgApi: IWXAPI, activity: Activity): Boolean {
        // The checks run in order: first whether WeChat is installed, then whether its reported
        // API level reaches the SDK's PAY_SUPPORTED_SDK_INT.
        if (!msgApi.isWXAppInstalled) {
            IKBToast.show(activity, activity.getString(R.string.pay_component_paycourse_no_install_wx))
            return false
        } else if (msgApi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            IKBToast.show(activity, activity.getString(R.string.pay_component_paycourse_no_support_wxpay))
            return false
        }
        return true
    }

    /**
     * 支付宝支付
     */
    private fun payByAlipay(
        activity: Activity,
        orderCode: String,
        entityId: Int,
        sectionId: Int,
        termGradeId: String
    ) {

        // The second flatMap writes this and onSuccess reads it. It is set only when the SDK
        // returned the success or confirming status.
        var tradeNumber = ""
        PayDataSourceInject.payDataSource2
            .requestAlipayOrder(orderCode, 1, entityId, sectionId, termGradeId)
            .subscribeOn(Schedulers.io())
            .flatMap(object : Function<AlipayOrder, Single<List<Any>>> {
                override fun apply(order: AlipayOrder): Single<List<Any>> {
                    // payV2 returns only when the Alipay flow ends, so it runs here on the io
                    // thread chosen by subscribeOn and not on the main thread.
                    val alipay = PayTask(activity)
                    val result: Map<String, String> = alipay.payV2(order.orderInfo, true)
                    // The result and the order travel on as a two-item list that the next step
                    // reads back by index and casts. The order must stay fixed: result first, then
                    // the order.
                    return Single.just(mutableListOf<Any>(PayResult(result), order))
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(object : Function<List<Any>, Single<OrderState>> {
                override fun apply(mutableList: List<Any>): Single<OrderState> {
                    // 获取返回结果
                    val payResult = mutableList[0] as PayResult
                    val order = mutableList[1] as AlipayOrder
                    val resultStatus = payResult.resultStatus
                    // "9000" means paid and "8000" still processing; either way the server is asked
                    // for the order state before success is reported.
                    if (resultStatus == ALIPAY_RESULT_SUCCESS || resultStatus == ALIPAY_RESULT_CONFIRMING) {
                        IKBToast.show(
                            activity,
                            activity.getString(if (resultStatus == ALIPAY_RESULT_SUCCESS) R.string.pay_component_pay_success else R.string.pay_component_payresult_confirming)
                        )
                        tradeNumber = order.tradeNumber
                        // The order-state query runs on io, and its result returns to the main
                        // thread for the observer.
                        return PayDataSourceInject.payDataSource2
                            .queryOrderState(
                                order.tradeNumber,
                                1
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    } else {
                        // Any other status becomes an exception, which the observer turns into a
                        // toast and a -1 state.
                        var failedInfo = 0
                        // Cancel (6001) gets its own message; every other status, including
                        // unknown codes, gets the generic fail text.
                        failedInfo = if (resultStatus == ALIPAY_RESULT_CANCEL) {
                            R.string.pay_component_pay_cancel
                        } else {
                            R.string.pay_component_pay_fail
                        }
                        val msg = if (failedInfo == 0) "" else activity.getString(failedInfo)
                        throw Exception(msg)
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<OrderState>() {
                override fun onError(code: Int, message: String) {
                    IKBToast.show(activity, message.toString())
                    payObservable.onNext(PayState(-1, ""))
                }

                override fun onSuccess(t: OrderState) {
                    // Same mapping as on the WeChat path: status 1 emits success with the trade
                    // number captured in the chain, and any other status emits 0.
                    if (t.orderStatus == 1) {
                        payObservable.onNext(PayState(1, tradeNumber))
                    } else {
                        payObservable.onNext(PayState(0, ""))
                    }
                }
            })
    }
}
