/*
 * Holds the logic behind the gesture-lock screen and exposes its results as LiveData, with
 * `SingleLiveEvent` for one-shot events. Every input is first checked for network access and a
 * minimum length of four, then encrypted. When `savedPassword` holds a value, the encrypted input
 * is compared to it. When it is empty, input goes through a two-step setup: the first drawing is
 * remembered in `firstInput`, a matching second drawing is sent to `userService.setPwd`, and
 * success updates the cached login user. `resetMode` only changes which toast a short input gets.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.util.isNetworkConnected
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.utils.encrypt
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * 手势密码校验/设置逻辑，UI 状态驱动。
 */
class GestureLockViewModel(application: Application) : AndroidViewModel(application) {

    private var userService: UserService = getUserService()

    val loading = MutableLiveData<Boolean>()
    val hintResId = MutableLiveData<Int>()
    val toastResId = MutableLiveData<Int>()
    val toastText = MutableLiveData<String>()
    val shakeError = MutableLiveData<Boolean>()
    val forgetPwdEvent = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()
    val noSavedPassword = MutableLiveData<Boolean>()

    /** 注册时第一次输入的密码，用于确认 */
    private var firstInput: String? = null
    /**
     * Holds the encrypted form, since it is compared against `encrypt` output; null or empty
     * selects setup.
     */
    var savedPassword: String? = null
    var resetMode: Boolean? = false

    fun loadSavedPassword() {
        // If no user is logged in, nothing is set, and input falls through to setup.
        StoreHelper.loginUserLiveData.value?.let {
            savedPassword = it.patriarchPwd
            hintResId.value = if (savedPassword.isNullOrEmpty()) {
                R.string.user_gesture_lock_hint_register
            } else {
                R.string.user_gesture_lock_hint_verify
            }
            noSavedPassword.value = savedPassword.isNullOrEmpty()
        }
    }

    fun onPasswordInput(password: String?) {
        // The check runs before verification too, even though verification needs no request.
        if (!isNetworkConnected(getApplication<Application>())) {
            hintResId.value = R.string.user_gesture_lock_network_error
            shakeError.value = false
            return
        }
        // An empty input against a saved password goes on: its length 0 is below 4, so it gets the
        // error toast and a shake.
        if (password.isNullOrEmpty() && savedPassword.isNullOrEmpty()) return
        if (password!!.length < 4) {
            if (resetMode == true || noSavedPassword.value == true) {
                toastResId.value = R.string.user_gesture_lock_first_pwd_hint
            } else {
                toastResId.value = R.string.user_gesture_lock_error_hint
            }
            shakeError.value = true
            return
        }
        shakeError.value = false

        // Both paths handle only encrypted strings, so the drawn sequence itself is never kept.
        val encrypted = encrypt(password)
        if (savedPassword.isNullOrEmpty()) {
            setupPassword(encrypted)
        } else {
            verifyPassword(encrypted)
        }
    }

    private fun verifyPassword(encrypted: String) {
        if (savedPassword == encrypted) {
            finishEvent.call()
        } else {
            // A wrong pattern only toasts; there is no attempt limit, and `shakeError` was already
            // set false above.
            toastResId.value = R.string.user_gesture_lock_error_hint
        }
    }

    private fun setupPassword(encrypted: String) {
        if (firstInput == null) {
            firstInput = encrypted
            // `firstInput` persists across calls, so the next accepted input is treated as the
            // confirmation.
            hintResId.value = R.string.user_gesture_lock_hint_confirm
        } else if (firstInput == encrypted) {
            loading.value = true
            // `doOnComplete` runs before the observer's `onComplete`, so loading is hidden and the
            // cached user's `patriarchPwd` is re-posted before the success toast and finish.
            userService.setPwd(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(Action {
                    loading.value = false
                    StoreHelper.loginUserLiveData.value?.let {
                        it.patriarchPwd = encrypted
                        StoreHelper.loginUserLiveData.value = it
                    }
                })
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(errCode: Int, errMsg: String) {
                        loading.value = false
                        toastText.value = errMsg
                        // After a server error, setup restarts from the first drawing.
                        firstInput = null
                        hintResId.value = R.string.user_gesture_lock_hint_register
                    }
                    override fun onComplete() {
                        toastResId.value = R.string.user_gesture_lock_set_success
                        finishEvent.call()
                    }
                })
        } else {
            // On a mismatch `firstInput` is kept, so the user retries only the confirmation
            // against the first pattern.
            hintResId.value = R.string.user_gesture_lock_hint_confirm
            toastResId.value = R.string.user_gesture_lock_confirm_mismatch
        }
    }
}
