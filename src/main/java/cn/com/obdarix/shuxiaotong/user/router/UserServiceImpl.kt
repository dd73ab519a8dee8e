/*
 * Provides the routed UserService, which follows login state through StoreHelper.tokenLiveData. An
 * observer registered at construction reacts to each token change by notifying registered
 * LoginStateCallbacks and running blocks queued by login. safeLoginRun runs a block at once when a
 * token exists; otherwise it navigates to login and queues the block. Blocks and callbacks are
 * held through SoftReference, so they may be collected, and cleared entries are pruned on token
 * changes.
 */
package cn.com.obdarix.shuxiaotong.user.router

import android.content.Context
import androidx.lifecycle.Observer
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToLogin
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.support.Otherwise
import cn.com.obdarix.shuxiaotong.support.WithData
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.Completable
import java.lang.ref.SoftReference
import java.util.Observable
import kotlin.NoWhenBranchMatchedException

@Route(path = "/user/userservice", name = "用户服务")
class UserServiceImpl :UserService {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * Starts with one empty reference, which the first pruning in the completion handler removes.
     */
    private val loginBlock:MutableList<SoftReference<()->Unit>> = mutableListOf(SoftReference(null))
    private val loginStateCallback:MutableList<SoftReference<LoginStateCallback>> = mutableListOf()

    init {
        class LoginStateObserver:Observable(), Observer<String>{
            override fun onChanged(t: String?) {
                loginStateCallback.removeAll { it.get() == null }
                // An empty or null token notifies onLogout; a non-empty token first fetches user
                // info and then notifies onLogin.
                if (t.isNullOrEmpty()) loginStateCallback.forEach {
                    it.get()?.onLogout()
                }
                else getUserService().getUserInfo()
                    .doOnComplete {
                        // Cleared references are dropped, each remaining block runs once, then the
                        // list is emptied so no block repeats on a later login.
                        loginBlock.removeAll { it.get() == null }
                        loginBlock.forEach { it.get()?.invoke() }
                        loginBlock.removeAll { true }
                        // onLogin fires only after getUserInfo completes; on error the subscriber
                        // does nothing, so neither queued blocks nor onLogin run.
                        loginStateCallback.forEach { it.get()?.onLogin() }
                    }
                    .subscribe(object : SXTCompletableObserver(){
                        override fun onError(code: Int, message: String) {
                        }

                        override fun onComplete() {
                        }
                    })

            }
        }
        // observeForever is never paired with a removal, so this observer lives as long as the
        // LiveData; if a token is already set, it is delivered right away.
        StoreHelper.tokenLiveData.observeForever(LoginStateObserver())
    }

    override fun isLogin(): Boolean {
        // Any non-empty token counts as logged in; the token is not checked further here.
        return !StoreHelper.tokenLiveData.value.isNullOrEmpty()
    }

    override fun getUserInfo(): Completable {
        return Inject.userDataSource.getUserInfo()
    }

    override fun login(callback: () -> Unit) {
        navigateToLogin()
        // The block is queued after navigation starts and runs on the next non-empty token, once
        // user info has loaded.
        loginBlock.add(SoftReference(callback))
    }

    override fun safeLoginRun(block: () -> Unit) {
        // Example: with a token set, block runs now; with none, login(block) opens the login page
        // and defers it.
        val loginExt = if (isLogin()) {
            block()
            WithData(Unit)
        } else {
            Otherwise
        }
        when (loginExt) {
            is Otherwise -> login(block)
            is WithData<*> -> loginExt.value
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun setPwd(password:String):Completable {
          return Inject.userDataSource.setPassword(password)
      }


    override fun registerLoginStateCallback(callback: LoginStateCallback) {
        // Deduplicates by referent equality, so registering the same callback twice keeps one
        // entry.
        loginStateCallback.find { it.get() == callback }.run {
            if(this == null) loginStateCallback.add(SoftReference(callback))
        }
    }

    override fun apsid(): String {
        // Returns an empty string when no apsid is stored.
        return StoreHelper.apsidLiveData.value ?: ""
    }

    override fun deleteAccount(verifyCode: String) {
        Inject.userDataSource.deleteAccount(verifyCode)
    }

    override fun unRegisterLoginStateCallback(callback: LoginStateCallback) {
        // Removes only the first reference whose referent equals callback.
        loginStateCallback.find { it.get() == callback }.run {
            if(this != null) loginStateCallback.remove(this)
        }
    }

    override fun logout(isDiffrent:Boolean) {
        Inject.userDataSource.loginOut(isDiffrent)
    }
}
