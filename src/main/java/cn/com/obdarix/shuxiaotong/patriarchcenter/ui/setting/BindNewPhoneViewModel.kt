/*
 * Validates a phone number and a code, asks the user data source to send a verification code or to
 * change the bound phone, and reports back through three LiveData streams. Every validation
 * failure or server error becomes a string in messageLiveData. A sent code fires closeEvent, and a
 * successful change updates the stored login user before publishing the number on resultLiveData.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class BindNewPhoneViewModel: ViewModel() {

    var messageLiveData = MutableLiveData<String>()

    /**
     * Fired with no payload after a code has been sent.
     */
    val closeEvent = SingleLiveEvent<Void>()

    /**
     * Holds the new phone number after a successful change.
     */
    val resultLiveData = MutableLiveData<String>()

    fun bindPhone(phone: String?, code: String?) {
        // The phone is checked first, so when both phone and code are missing, only the phone
        // message is posted.
        if (!validatePhone(phone)) {
            return
        }
        // Only emptiness is checked here; the fragment enables its submit button only for a
        // six-character code.
        if (TextUtils.isEmpty(code)) {
            messageLiveData.value = SXTApplication.instance.resources.getString(R.string.verify_code)
            return
        }
        // Both !! are reached only after the checks above, and those checks reject null.
        Inject.userDataSource
            .changePhone(phone!!, code!!)
            .compose(RxTransformer.completableIOMain())
            .subscribe(object : SXTCompletableObserver() {
                override fun onError(errorCode: Int, message: String) {
                    messageLiveData.value = message
                }

                override fun onComplete() {
                    super.onComplete()
                    messageLiveData.value = SXTApplication.instance.resources.getString(R.string.modify_success)
                    // The stored login user is changed and republished so observers of
                    // loginUserLiveData see the new number; if no user is stored, nothing is
                    // republished.
                    StoreHelper.getLoginUser()?.apply { this.phone = phone }?.let { StoreHelper.loginUserLiveData.value = it }
                    // Set last, so the fragment's listener call and dismissal come after the
                    // success message and the user update.
                    resultLiveData.value = phone
                }
            })
    }

    fun sendVerifyCode(phone: String?) {
        if (!validatePhone(phone)) {
            return
        }
        Inject.userDataSource
            .sendPhoneCode(phone!!, "0")
            .compose(RxTransformer.completableIOMain())
            .subscribe(object : SXTCompletableObserver() {
                override fun onError(errorCode: Int, message: String) {
                    messageLiveData.value = message
                }

                override fun onComplete() {
                    super.onComplete()
                    messageLiveData.value = SXTApplication.instance.resources.getString(R.string.send_code_ok)
                    closeEvent.call()
                }

            })
    }

    /**
     * Posts one message on failure: the empty-number hint for null or empty input, otherwise the
     * incorrect-number message when CheckUtils rejects the number.
     */
    fun validatePhone(phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            messageLiveData.value = SXTApplication.instance.resources.getString(R.string.login_flow_hint_phone)
            return false
        } else if (!CheckUtils.isValidPhone(phone)) {
            messageLiveData.value = SXTApplication.instance.resources.getString(R.string.phone_incorrect)
            return false
        }
        return true
    }
}
