/*
 * Holds one pending goods purchase and runs it through the routed PayService. init stores the
 * activity, goods id, amount, count and callback, and it must run before payNow, because payNow
 * reads those lateinit fields. payNow first fires payResult, which the dialog observes to dismiss
 * itself, and then hands the stored values to pay2. pay2 acts only on the first PayState emitted.
 * On success it refreshes user info and posts a pay_success event; on a pending state it shows a
 * toast.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.service.PayService
import cn.com.obdarix.shuxiaotong.router.service.PayState
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTObserver
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class GoodsPayViewModel : ViewModel() {

    fun init(activity: AppCompatActivity, goodsId: Int, amount: Int, count: Int, resultCallback: () -> Unit) {
        this.activity = activity
        this.goodsId = goodsId
        this.amount = amount
        this.count = count
        this.resultCallback = resultCallback
    }

    lateinit var activity: AppCompatActivity
    lateinit var resultCallback: () -> Unit
    private var goodsId: Int = 0
    private var amount: Int = 0
    private var count: Int = 0

    val payResult = SingleLiveEvent<Void>()
    /**
     * Defaults to 1 and is overwritten by each payNow; pay2 takes the type as a parameter rather
     * than reading this field.
     */
    private var payType = 1

    fun payNow(payType : Int) {
        payResult.call()
        this.payType = payType
        pay2(activity, goodsId, payType, amount, count, resultCallback)
    }

    fun pay2(activity: AppCompatActivity,goodsId: Int, payType: Int, amount: Int, count: Int, resultCallback: () -> Unit) {
        // The last pay argument is the device brand and model joined by one space, e.g. "Acme X1".
        ARouter.getInstance()
                .navigation(PayService::class.java)
                .pay(activity, goodsId, payType, amount, count,
                        "${Build.BRAND} ${Build.MODEL}")
                .subscribe(object : SXTObserver<PayState>() {
                    lateinit var disposable: Disposable
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }
                    // Disposing on the first onNext stops later states from reaching this
                    // observer, so each pay2 call acts on at most one PayState.
                    override fun onNext(t: PayState) {
                        if (!disposable.isDisposed) {
                            disposable.dispose()
                        }
                        // resultCallback runs only after the user-info refresh ends, whether it
                        // completes or fails, while the EventBus post happens at once without
                        // waiting for it. States other than 1 and 0 do nothing.
                        if (t.state == 1) {
                            getUserService()
                                    .getUserInfo()
                                    .subscribe(object : SXTCompletableObserver() {
                                        override fun onError(code: Int, message: String) {
                                            resultCallback()
                                        }

                                        override fun onComplete() {
                                            resultCallback()
                                        }
                                    })
                            EventBus.getDefault().post(SimpleEvent("pay_success", t.msg))
                        } else if (t.state == 0) {
                            IKBToast.show(activity, "支付结果服务端确认中")
                        }
                    }

                    override fun onError(code: Int, message: String) {

                    }
                })
    }
}
