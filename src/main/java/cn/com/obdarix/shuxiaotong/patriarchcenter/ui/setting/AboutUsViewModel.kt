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

    /**
     * A silent check runs as soon as the view model is created, only to set the new-version
     * marker.
     */
    init {
        requestUpdate(false)
    }

    fun getVersionName() : String {
        return "v" + AppUtils.getVersionName(SXTApplication.instance);
    }

    /**
     * Taken from the device clock, so a wrong system date shows a wrong year.
     */
    fun getCopyrightYear() : String {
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
     * showMessage separates the silent startup check from a user tap: only a tap shows error text
     * or posts the update model.
     */
    fun requestUpdate(showMessage: Boolean) {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource2
                .checkUpdate()
                .a(object: SXTSingleObserver<UpdateModel>() {

                    override fun onError(code: Int, message: String) {
                        // A failed check always clears the marker, whether silent or not.
                        newVersionLiveData.a(false)
                        if (showMessage) {
                            messageLiveData.a(message)
                        }
                    }

                    override fun onResult(t: UpdateModel) {

                        // 当前版本不高于提示版本时显示新版本标记
                        if (!TextUtils.isEmpty(t.prompt_version)) {
                            // This is a plain string comparison, not a numeric one: "1.10.0" sorts
                            // before "1.9.0", so multi-digit parts compare by characters. An equal
                            // version also sets the marker.
                            if (AppUtils.getVersionName(SXTApplication.instance).compareTo(t.prompt_version) <= 0) {
                                newVersionLiveData.a(true)
                            }
                        }
                        if (showMessage) {
                            updateLiveData.a(t)
                        }
                    }
                })
    }
}
