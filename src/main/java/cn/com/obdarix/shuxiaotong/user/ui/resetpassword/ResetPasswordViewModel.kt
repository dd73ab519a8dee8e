/*
 * Drives the reset-password screen. The phone and code fields feed submitEnabled; sendCode
 * requests a verification code for the number it is given; submit sends the reset with the current
 * field values. Outcomes are reported through LiveData: a string resource id, a server message, or
 * one of the two events for a sent code and a finished reset.
 */
package cn.com.obdarix.shuxiaotong.user.ui.resetpassword

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils

//重置密码
class ResetPasswordViewModel(application: Application) : AndroidViewModel(application) {

    val loading = MutableLiveData<Boolean>()
    /**
     * Holds string resource ids, such as the code-sent and bad-number tips, not text.
     */
    val messageRes = MutableLiveData<Int>()
    val toastMessage = MutableLiveData<String>()
    /**
     * Declared var, but the observers in init bind to the instance present at that time. Assigning
     * a new MutableLiveData stops submitEnabled from following it.
     */
    var phone = MutableLiveData<String>()
    var verifyCode = MutableLiveData<String>()
    val submitEnabled = MutableLiveData<Boolean>()
    val codeSentEvent = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()

    /**
     * observeForever has no lifecycle owner, so these observers stay attached for the life of the
     * view model and recompute submitEnabled on every change.
     */
    init {
        phone.observeForever { updateSubmitState() }
        verifyCode.observeForever { updateSubmitState() }
    }

    /**
     * Confirm is enabled only when both a valid phone and a six-digit code are present.
     */
    private fun updateSubmitState() {
        submitEnabled.value = CheckUtils.isValidPhone(phone.value)
                && CheckUtils.isSixDigits(verifyCode.value)
    }

    //发送验证码
    fun sendCode(phoneNumber: String) {

        // An invalid number shows an error tip and sends no request.
        if (CheckUtils.isValidPhone(phoneNumber)) {
            // These calls set no scheduler, so callbacks run on whatever thread the data source
            // emits on while setting LiveData with value.
            Inject.userDataSource
                .sendPhoneCode(phoneNumber, "0")
                .doFinally {
                    // doFinally runs once the request ends by error, completion or disposal, so
                    // the flag clears on every path.
                    loading.value = false
                }
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, msg: String) {
                        // The server's message text is shown as given.
                        toastMessage.value = msg
                    }

                    override fun onComplete() {

                        // The success tip and codeSentEvent go out only on completion; an error
                        // sets neither.
                        messageRes.value = R.string.text_code_success_2
                        codeSentEvent.call()
                    }
                })
        } else {
            // This is a local check only: no request is made and loading is not touched.
            messageRes.value = R.string.text_phone_number_error_tip
        }
    }

    //重置密码
    fun submit() {
        // Reads the LiveData values at call time, so submit uses whatever the fields hold now, not
        // the number passed to sendCode.
        val phoneNumber = phone.value
        val code = verifyCode.value
        // Checks again because submit can be called while the button state is stale; invalid input
        // returns silently and the checks make the non-null assertions hold.
        if (CheckUtils.isValidPhone(phoneNumber) && CheckUtils.isSixDigits(code)) {
            Inject.userDataSource
                .resetPwd(phoneNumber!!, code!!)

                .doFinally {
                    loading.value = false
                }
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, msg: String) {
                        toastMessage.value = msg
                    }

                    override fun onComplete() {
                        // Only a completed reset fires finishEvent; on error the screen stays open
                        // and shows the toast message.
                        finishEvent.call()
                    }
                })
        }
    }
}
