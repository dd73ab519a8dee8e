/*
 * Turns one error message into four display values for the result dialog. The `init` block
 * observes `errorMessage`, and each change posts an icon, a button text, a message and a
 * background. A null or empty message selects the success resources and fixed success text. Any
 * other message selects the failure resources and shows the message itself.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R

class CodeActivationResultViewModel : ViewModel() {
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val iconRes:MutableLiveData<Int> = MutableLiveData()
    val buttonText:MutableLiveData<String> = MutableLiveData()
    val messageText:MutableLiveData<String> = MutableLiveData()
    val backgroundRes:MutableLiveData<Int> = MutableLiveData()

    init {
        errorMessage.observeForever(object : Observer<String?> {
            override fun onChanged(s: String?) {
                // For example, "" gives the success icon and background, while "expired" gives the
                // failure set with "expired" as the message.
                if (s == null || s.isEmpty()) {
                    iconRes.postValue(R.drawable.ic_code_activation_success)
                    buttonText.postValue("确定")
                    messageText.postValue("恭喜您,兑换成功!")
                    backgroundRes.postValue(R.drawable.code_activation_result_fragment_bg_success)
                } else {
                    iconRes.postValue(R.drawable.ic_code_activation_fail)
                    buttonText.postValue("返回")
                    messageText.postValue(s)
                    backgroundRes.postValue(R.drawable.code_activation_result_fragment_bg_fail)
                }
            }
        })
    }
}
