/*
 * Checks a drawn gesture against the logged-in user's stored patriarchPwd and reports the outcome
 * through LiveData. loadGesturePassword must run first; submitGesture then checks the network
 * connection and length, encrypts the gesture and compares it to the stored password, firing
 * successEvent on a match or a toast otherwise.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.util.isNetworkConnected
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.utils.encrypt
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class GestureDialogViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until loadGesturePassword finds a logged-in user.
     */
    private var gesturePassword: String? = null
    val verifyResult: MutableLiveData<Boolean> = MutableLiveData()
    val toastMessage = MutableLiveData<Int>()
    val successEvent = SingleLiveEvent<Void>()
    private fun verifyPassword(result: String?) {
        // 与本地保存的手势密码比对
        if (gesturePassword == result) {
            successEvent.call()
        } else toastMessage.value = R.string.gesture_pwd_not_verify
    }

    fun submitGesture(result: String?) {
        if (!isNetworkConnected(getApplication<Application>())) {
            toastMessage.value = R.string.gesture_pwd_not_verify
            return
        }
        // Returns silently only when the gesture is null or empty and no non-empty stored password
        // exists.
        if (result.isNullOrEmpty() && gesturePassword?.isEmpty() != false) return
        // A gesture such as "123" (length 3) is rejected before encryption and gets the error
        // state.
        if (result!!.length < 4) {
            toastMessage.value = R.string.gesture_pwd_not_verify
            verifyResult.value = false
        } else {
            verifyResult.value = true
            // The encrypted gesture, not the raw one, is compared with gesturePassword.
            result.encrypt().let {
                verifyPassword(it)
            }
        }
    }

    fun loadGesturePassword() {
        StoreHelper.loginUserLiveData.value?.let {
            gesturePassword = it.patriarchPwd
        }
    }
}
