/*
 * Holds the login form state and runs the network calls for the login screen. The activity writes
 * phoneNumberLiveData and verifyCodeLiveData and sets loginType. requestVerifyCode and login check
 * input locally, call Inject.userDataSource, and report back only through LiveData: loading state,
 * toasts via messageResIdLiveData or errorLiveData, and the payload-less resendEvent and
 * loginSuccessEvent. A successful login stores the token in StoreHelper and reports the launch
 * before signalling success.
 */
package cn.com.obdarix.shuxiaotong.user.ui.login

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.data.model.LoginDataModel
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import io.reactivex.functions.Action

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Chooses which branch of login runs. Any value other than 0 or 1 makes login do nothing after
     * the phone check.
     */
    var loginType: Int = 0 //0: 验证码登录 1: 输入框登录

    val loadingLiveData = MutableLiveData<Boolean>()
    val messageResIdLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()
    val phoneNumberLiveData = MutableLiveData<String>()
    val verifyCodeLiveData = MutableLiveData<String>()

    /**
     * These events carry no payload; only their firing matters to the activity.
     */
    val resendEvent = SingleLiveEvent<Void>()
    val loginSuccessEvent = SingleLiveEvent<Void?>()


    /**
     * An invalid number only produces the error tip, and no request is made. On completion the
     * activity gets both the sent message and resendEvent, which starts the countdown; on error
     * only the server message is shown. doFinally sets loading to false either way.
     */
    fun requestVerifyCode(phoneNumber: String) {
        if (CheckUtils.isValidPhone(phoneNumber)) {
            Inject.userDataSource.sendPhoneCode(phoneNumber, "0")
                .doFinally(Action { loadingLiveData.value = false })
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, message: String) {
                        errorLiveData.value = message
                    }

                    override fun onComplete() {
                        messageResIdLiveData.value = R.string.verification_code_has_been_send
                        resendEvent.call()
                    }
                })
        } else {
            messageResIdLiveData.value = R.string.text_phone_number_error_tip
        }
    }

    /**
     * Bound to the second clickable span of the agreement text in the activity.
     */
    fun openPrivacyPolicy() {
        navigateToBrowser(
            "http://portal.example/feeddetail?id=138&isClose=close",
            "",
            false,
            true
        )
    }

    /**
     * Bound to the first clickable span of the agreement text.
     */
    fun openUserAgreement() {
        navigateToBrowser(
            "http://portal.example/feeddetail?id=137&isClose=close",
            "",
            false,
            true
        )
    }

    /**
     * Reads the values stored by the activity's text watchers. For example, with loginType 0, a
     * valid phone and the code 12345, the six-digit check fails and the code error is shown
     * without a request. With 123456, loading turns on and the code is sent.
     */
    fun login(activity: BaseActivity) {
        val phoneNumber = phoneNumberLiveData.value
        val verifyCode = verifyCodeLiveData.value
        if (CheckUtils.isValidPhone(phoneNumber)) {
            when (loginType) {
                0 -> { //验证码登录
                    if (CheckUtils.isSixDigits(verifyCode)) {
                        // Set before subscribing, so the activity disables the login button before
                        // the request goes out.
                        loadingLiveData.value = true
                        Inject.userDataSource.login(phoneNumber!!, verifyCode!!)
                            .doFinally(Action { loadingLiveData.value = false })
                            .subscribe(object : SXTSingleObserver<LoginDataModel>() {
                                override fun onSuccess(t: LoginDataModel) {
                                    // The token is stored before the launch report and
                                    // loginSuccessEvent, so it is already in StoreHelper when the
                                    // activity finishes.
                                    StoreHelper.tokenLiveData.value = t.token
                                    //上报启动多信息
                                    MainDataSourceInject.mainDataSource
                                        .reportLaunch(getApplication())
                                    loginSuccessEvent.postCall()
                                }

                                override fun onError(code: Int, message: String) {
                                    errorLiveData.value = message
                                }
                            })
                    } else {
                        errorLiveData.value = "验证码错误"
                    }
                }
                1 -> { //密码登录
                    // Same flow as code login, but validated by isValidPassword and sent through
                    // loginByPwd.
                    if (CheckUtils.isValidPassword(verifyCode)) {
                        loadingLiveData.value = true
                        Inject.userDataSource.loginByPwd(phoneNumber!!, verifyCode!!)
                            .doFinally(Action { loadingLiveData.value = false })
                            .subscribe(object : SXTSingleObserver<LoginDataModel>() {
                                override fun onError(code: Int, message: String) {
                                    errorLiveData.value = message
                                }

                                override fun onSuccess(t: LoginDataModel) {
                                    StoreHelper.tokenLiveData.value = t.token
                                    // Only password login clears this StoreHelper flag; the
                                    // activity's forget-password link sets it.
                                    StoreHelper.updatePwdSetShow(false)
                                    //上报启动多信息
                                    MainDataSourceInject.mainDataSource
                                        .reportLaunch(getApplication())
                                    loginSuccessEvent.postCall()
                                }
                            })
                    } else {
                        errorLiveData.value = "请输入6到20位字符"
                    }
                }
            }
        } else {
            // The phone is checked first, so neither mode validates the code or password when the
            // number is invalid.
            errorLiveData.value = "手机号错误"
        }
    }


}
