/*
 * Acts as an ARouter interceptor that gates navigation on login state. Routes whose extra lacks
 * the flag are passed straight on. Flagged routes continue when UserService reports a login.
 * Otherwise navigation is interrupted and JsbMethods.cocosLogout is called.
 */
package cn.com.obdarix.shuxiaotong.user.router

import android.content.Context
import cn.com.obdarix.shuxiaotong.main.ui.cocos2dx.JsbMethods
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.support.Otherwise
import cn.com.obdarix.shuxiaotong.support.WithData
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.NoWhenBranchMatchedException

@Interceptor(name = "登录用拦截器", priority = 1)
class LoginInterceptor : IInterceptor{
    var context: Context? = null
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // routes whose extra has this bit set require a logged-in user
        postcard?.takeIf { (it.extra and 0x40000000) > 0 }
            ?.run {
                val loginExt = if (ARouter.getInstance().navigation(UserService::class.java).isLogin()) {
                    // onContinue runs here, while loginExt is being built, so navigation proceeds
                    // before the when below; WithData only wraps the result.
                    WithData(callback?.onContinue(this))
                } else {
                    Otherwise
                }
                // The result of this when becomes the value of run, which the elvis below tests
                // for null.
                when (loginExt) {
                    is Otherwise -> {
                        // The interrupt message names the blocked route path so the caller can see
                        // which page needed login.
                        callback?.onInterrupt(Throwable("page $path need login"))
                        JsbMethods.cocosLogout()
                    }
                    is WithData<*> -> loginExt.value
                    else -> throw NoWhenBranchMatchedException()
                }
            }?:run {
            // Reached when postcard is null or the route lacks the flag, forwarding the postcard
            // unchanged.
            callback?.onContinue(postcard)
        }

    }

    override fun init(context: Context?) {
        this.context = context
    }

}
