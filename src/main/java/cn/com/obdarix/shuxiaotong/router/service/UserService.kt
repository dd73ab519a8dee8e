/*
 * Router-provided user account contract, obtained through getUserService. It covers login flows
 * that take a completion callback, login state queries and listeners, and account operations that
 * return RxJava Completables.
 */
package cn.com.obdarix.shuxiaotong.router.service

import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Completable

interface UserService : IProvider {

    fun apsid(): String

    /**
     * 登录
     * */
    fun login(callBack: () -> Unit)

    /**
     * 登录
     * */
    fun safeLoginRun(callBack: () -> Unit)

    /**
     * 是否已登录
     * */
    fun isLogin(): Boolean

    /**
     * 注册状态变化监听
     * */
    fun registerLoginStateCallback(callback: LoginStateCallback)

    /**
     * 毁掉状态变化监听
     * */
    fun unRegisterLoginStateCallback(callback: LoginStateCallback)

    /**
     * 获取用户信息
     * */
    fun getUserInfo(): Completable

    /**
     * 设置密码
     * */
    fun setPwd(pwd: String): Completable

    /**
     * 删除账号
     * */
    fun deleteAccount(phone: String)

    /**
     * In Kotlin, needExitApp is false when omitted. Java callers always pass it, because an
     * interface method gets no generated overloads.
     */
    fun logout(needExitApp: Boolean = false)
}
