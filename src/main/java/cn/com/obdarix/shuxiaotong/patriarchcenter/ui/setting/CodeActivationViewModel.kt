/*
 * Holds the activation code typed by the user, enables submission only for codes of at least 8
 * characters, and sends the code to the patriarch center data source. The request runs on the IO
 * scheduler and its outcome is delivered on the main thread through `resultMessage`. A value of
 * null means success and a string carries the failure message, which matches what
 * `CodeActivationResultFragment.newInstance` expects.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CodeActivationViewModel : ViewModel() {
    private var code: String? = ""
    val resultMessage: MutableLiveData<String> = MutableLiveData()
    val submitEnabled: ObservableBoolean =  ObservableBoolean(false)

    fun setCode(code: String?) {
        this.code = code
        // For example, "1234567" disables submit while "12345678" enables it; null always disables
        // it.
        submitEnabled.set(code != null && code.isNotEmpty()  && code.length >= 8 )
    }

    fun activate() {
        // `setCode` sets this flag true only for a non-null code, which is what makes `code!!`
        // below hold on that path.
        if (!submitEnabled.get()) return

        PatriarchCenterDataSourceInject.patriarchCenterDataSource
                .submitCode(code!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SXTCompletableObserver() {

                    override fun onError(errorCode: Int, message: String) {
                        // `setValue` is valid here because `observeOn` moved delivery onto the
                        // main thread.
                        resultMessage.setValue(message)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Null is the success signal for observers of `resultMessage`.
                        resultMessage.setValue(null)
                    }
                })
    }
}
