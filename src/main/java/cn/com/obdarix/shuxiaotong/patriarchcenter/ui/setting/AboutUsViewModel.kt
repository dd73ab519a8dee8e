package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.utils.AppUtils

import java.util.Calendar

class AboutUsViewModel: ViewModel() {

    private var newVersionLiveData = MutableLiveData<Boolean>()
    private var messageLiveData = MutableLiveData<String>()
    private var updateLiveData = MutableLiveData<UpdateModel>()

    init {
        // Runs as a silent check, so an error clears the badge but shows no message.
        requestUpdate(false)
    }

    fun getVersionName() : String {
        // A version name of "2.3.1" becomes "v2.3.1".
        return "v" + AppUtils.getAppVersionName(SXTApplication.instance);
    }

    fun getCopyrightYear() : String {
        // The year comes from the device clock, not from the server.
        return Calendar.getInstance().get(Calendar.YEAR).toString();
    }

    fun getNewVersionLiveData(): MutableLiveData<Boolean> {
        return newVersionLiveData
    }

    fun getUpdateLiveData(): MutableLiveData<UpdateModel> {
        return updateLiveData
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData
    }

    fun openUserAgreement() {
        navigateToBrowser("http://portal.example/feeddetail?id=138&isClose=close", "", false, true)
    }

    fun openPrivacyPolicy() {
        navigateToBrowser("http://portal.example/feeddetail?id=137&isClose=close", "", false, true)
    }

    fun onCheckUpdateClick(view: View) {
        requestUpdate(true)
    }

    /**
     * showMessage decides whether the result reaches the user. With false, only newVersionLiveData
     * changes. With true, an error message goes to messageLiveData and a successful model goes to
     * updateLiveData.
     */
    fun requestUpdate(showMessage: Boolean) {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource
                .checkUpdate()
                .subscribe(object: SXTSingleObserver<UpdateModel>() {

                    override fun onError(code: Int, message: String) {
                        newVersionLiveData.setValue(false)
                        if (showMessage) {
                            messageLiveData.setValue(message)
                        }
                    }

                    override fun onSuccess(t: UpdateModel) {

                        // 当前版本不高于提示版本时显示新版本标记
                        if (isNewVersion(t.promptVersion)) {
                            // A success where the version is not new leaves the flag at its
                            // previous value.
                            newVersionLiveData.setValue(true)
                        }
                        if (showMessage) {
                            // The activity's observer turns this value into the update dialog.
                            updateLiveData.setValue(t)
                        }
                    }
                })
    }

    companion object {
        /**
         * Versions compare part by part as numbers, so "1.10.0" is above "1.9.0". An equal
         * version also counts as new.
         */
        fun isNewVersion(promptVersion: String?): Boolean {
            // A null or empty prompt version always returns false, and the app version is never
            // compared in that case.
            return !TextUtils.isEmpty(promptVersion) &&
                    AppUtils.compare(AppUtils.getAppVersionName(SXTApplication.instance), promptVersion) <= 0
        }
    }
}
