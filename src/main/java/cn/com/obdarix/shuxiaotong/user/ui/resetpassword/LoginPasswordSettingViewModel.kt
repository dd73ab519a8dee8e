/*
 * Checks the password that the screen has typed into the password LiveData and sends it to the
 * user data source on an IO thread. The outcome comes back on the main thread: an error text goes
 * to message, success fires successEvent, and loading is set for the length of the request.
 */
package cn.com.obdarix.shuxiaotong.user.ui.resetpassword

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPasswordSettingViewModel(application: Application) : AndroidViewModel(application) {

    val loading = MutableLiveData<Boolean>()
    val messageRes = MutableLiveData<Int>()
    val message = MutableLiveData<String>()

    /**
     * Written by the screen's text watcher on every edit; read once per submit.
     */
    var password = MutableLiveData<String>()

    private val resultEvent = SingleLiveEvent<Void>()
    val successEvent = SingleLiveEvent<Void>()

    //设置登录密码
    fun submitPassword(activity: BaseActivity) {
        // The local copy shadows the property, so validation and the request use the same value
        // even if the text changes meanwhile.
        val password = password.value
        if (!CheckUtils.isValidPassword(password)) {
            // A rejected password sets this hint and returns before loading or any request starts.
            message.value = "请输入6到20位字符"
            return
        }

        loading.value = true
        Inject.userDataSource
            .setLoginPassword(password!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after both error and completion, so loading never stays true once the
                // request ends.
                loading.value = false
            }
            .subscribe(object : SXTCompletableObserver() {
                override fun onError(code: Int, msg: String) {
                    message.value = msg
                }

                override fun onComplete() {
                    successEvent.call()
                }
            })
    }
}
