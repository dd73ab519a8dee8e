/*
 * Receives WeChat's pay response intent and lets the SDK parse it into onResp. A pay result's
 * error code goes to PayServiceImpl, then the activity closes. The API object is built in onCreate
 * and reused for any later intent.
 */
package cn.com.obdarix.shuxiaotong.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.com.obdarix.shuxiaotong.pay.PayServiceImpl
import cn.com.obdarix.shuxiaotong.router.service.PayService
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns a pay result to <package>.wxapi.WXPayEntryActivity. It reads the app id stored by
 * PayServiceImpl.sendToWXPay and hands the result code to the pay service, which asks the server
 * for the order state.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent app id becomes "" for createWXAPI.
        api = WXAPIFactory.createWXAPI(this, SafeKeyStore.getOrDefault("wx_app_id", ""))
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this response, not the intent that created
        // the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Other response types are ignored. The cast fails if the routed PayService is not a
        // PayServiceImpl.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            (ARouter.getInstance().navigation(PayService::class.java) as PayServiceImpl)
                .onWeChatResult(applicationContext, resp.errCode)
        }
        // Finishes for every response, pay or not, so the activity never stays on screen.
        finish()
    }
}
