/*
 * Checks a phone number against the stored account before asking the user data source to confirm
 * it. The checks run in order: empty input, mismatch with a non-empty account, then phone format.
 * Each failure posts a localized message to errorMessage. A server error posts the server's
 * message there, and success posts true to verifyResult.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils

class VerifyAccountViewModel : ViewModel() {

    // 错误文案
    val errorMessage = MutableLiveData<String>()

    val verifyResult = MutableLiveData<Boolean>()

    // 原有的账号
    var account: String? = ""

        fun verifyAccount(number: String?) {
            if (TextUtils.isEmpty(number)) {
                errorMessage.setValue(SXTApplication.instance.resources.getString(R.string.login_phoneNone))
                return
            }

            // For a non-empty account, the input must equal it exactly; any other input gets the
            // same invalid-phone message as a bad format.
            if (!TextUtils.isEmpty(account) && account!! != number) {
                errorMessage.setValue(SXTApplication.instance.resources.getString(R.string.login_phoneInvalid))
                return
            }

            if (!CheckUtils.isValidPhone(number)) {
                errorMessage.setValue(SXTApplication.instance.resources.getString(R.string.login_phoneInvalid))
                return
            }

            // The !! cannot fail here, because the isEmpty check above has already returned for
            // null.
            Inject.userDataSource.checkPhone(number!!)
                    .subscribe(object : SXTCompletableObserver() {
                        // verifyResult is left untouched on error, so observers see only the
                        // message.
                        override fun onError(errCode: Int, message: String) {
                            errorMessage.setValue(message)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            verifyResult.setValue(true)
                        }
                    })
        }

}
