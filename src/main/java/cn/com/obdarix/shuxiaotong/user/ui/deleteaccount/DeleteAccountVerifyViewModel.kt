/*
 * Holds the verify screen's state and makes its two network calls. The activity writes verifyCode,
 * and a forever observer set in init keeps confirmEnabled equal to whether that code is six
 * digits. sendVerifyCode and deleteAccount subscribe to Inject.userDataSource calls and report
 * back only by setting LiveData. Errors go to toastMessage. A successful send sets messageResId
 * and codeSentEvent, and a successful deletion sets accountDeletedEvent.
 */
package cn.com.obdarix.shuxiaotong.user.ui.deleteaccount

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class DeleteAccountVerifyViewModel constructor(application: Application) :
    AndroidViewModel(application) {
    val messageResId: MutableLiveData<Int> = MutableLiveData()
    val toastMessage: MutableLiveData<String> = MutableLiveData()
    var verifyCode = MutableLiveData<String>()
    val confirmEnabled = MutableLiveData<Boolean>()
    val codeSentEvent = SingleLiveEvent<Void>()
    val accountDeletedEvent = SingleLiveEvent<Void>()

    init {
        // Because it is registered in init, every value set on verifyCode, including each
        // keystroke from the activity, recomputes confirmEnabled.
        verifyCode.observeForever {
            updateConfirmEnabled()
        }
    }

    private fun updateConfirmEnabled() {
        confirmEnabled.value = CheckUtils.isSixDigits(verifyCode.value)
    }

    fun sendVerifyCode() {
        // Requires a logged-in user in StoreHelper. A null value throws before any request is
        // made.
        val phone = StoreHelper.loginUserLiveData.value!!.phone

        Inject.userDataSource.sendPhoneCode(phone, "0").subscribe(object :
            SXTCompletableObserver() {
            override fun onError(code: Int, message: String) {
                toastMessage.value = message
            }

            override fun onComplete() {
                // The success message is set before the event fires, so the toast and the
                // countdown come from the same completion.
                messageResId.value = R.string.text_code_success_2
                codeSentEvent.call()
            }

        })
    }

    fun deleteAccount(activity: BaseActivity) {
        val verifyCode = verifyCode.value
        // A code that fails the check sends no request and sets no LiveData, so the screen gets no
        // feedback.
        if (CheckUtils.isSixDigits(verifyCode)) {
            Inject.userDataSource.deleteAccount(verifyCode!!).subscribe(
                object :
                    SXTCompletableObserver() {
                    override fun onError(code: Int, message: String) {
                        // The server's error message reaches the user through the activity's
                        // toastMessage observer.
                        toastMessage.value = message
                    }

                    // Only completion fires accountDeletedEvent, which shows the success dialog
                    // and then logs in again.
                    override fun onComplete() {
                        accountDeletedEvent.call()

                    }
                })
        }
    }


}
