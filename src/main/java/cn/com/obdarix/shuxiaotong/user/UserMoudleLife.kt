/*
 * Sets up the user module when the application is created. It keeps the network layer's "token"
 * parameter in step with the stored token and initializes Social. It also maps certain server
 * error codes to handlers that either force a new login or go back to the main screen.
 */
package cn.com.obdarix.shuxiaotong.user

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.Observer

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMain
import cn.com.obdarix.shuxiaotong.social.Social
import cn.com.obdarix.shuxiaotong.support.applife.IAppLife
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.launcher.ARouter

class UserMoudleLife : IAppLife {


    override fun onCreate(application: Application) {
        // observeForever has no lifecycle owner, so this observer stays active for the whole
        // process, and each token change registers the "token" dynamic parameter again.
        StoreHelper.tokenLiveData.observeForever(Observer {
            SXTNetwork.registerDynamicParam("token") { it ?: "" }
        })
        Social.init(application)
        Social.configWeixin("", "")
        Social.configQqZone("", "")
        Social.setLogEnabled(false)
        // This shared handler logs the user out, then starts a login whose completion navigates to
        // main, and shows the error text it receives in a toast.
        val process: (String) -> Unit = {
            ARouter.getInstance().navigation(
                UserService::class.java
            ).logout(true)
            ARouter.getInstance().navigation(
                UserService::class.java
            ).login { navigateToMain() }
            IKBToast.show(application, it.toString())
        }
        val forceUpdateProcess: (String) -> Unit = { _ -> navigateToMain(-1) }
        // Three codes share the re-login handler; code 17 only navigates to main with -1.
        SXTNetwork.setErrorHandler(10033, process)
        SXTNetwork.setErrorHandler(6, process)
        SXTNetwork.setErrorHandler(10019, process)
        SXTNetwork.setErrorHandler(17, forceUpdateProcess)
    }

    override fun onTerminate(application: Application) {
    }

    override fun getPriority(): Int {
        // 99 is above the push module's 97, so ApplicationDelegate calls this module before push
        // in every callback.
        return 99
    }

    override fun attachBaseContext(base: Context) {
        Log.e("UserMoudleLife", "attachBaseContext")
    }

}
