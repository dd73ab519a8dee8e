/*
 * Listener pair for login and logout notifications, handed to UserService's register and
 * unregister methods.
 */
package cn.com.obdarix.shuxiaotong.router.leaf

/**
 * 类概述：登录状态回调，用于 onLogin(登陆成功)，onLogout()(登出成功)
 *
 */
interface LoginStateCallback {
    fun onLogin()
    fun onLogout()
}
