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
        // This observer is never removed, which is acceptable only because the view model owns
        // both the source and the target LiveData.
        errorMessage.a(object : Observer<String?> {
            override fun onChanged(s: String?) {
                // Null and empty both mean success, and the failure branch shows the raw message
                // text.
                if (s == null || s.isEmpty()) {
                    iconRes.b(R.drawable.ic_code_activation_success)
                    buttonText.b("确定")
                    messageText.b("恭喜您,兑换成功!")
                    backgroundRes.b(R.drawable.code_activation_result_fragment_bg_success)
                } else {
                    iconRes.b(R.drawable.ic_code_activation_fail)
                    buttonText.b("返回")
                    messageText.b(s)
                    backgroundRes.b(R.drawable.code_activation_result_fragment_bg_fail)
                }
            }
        })
    }
}
