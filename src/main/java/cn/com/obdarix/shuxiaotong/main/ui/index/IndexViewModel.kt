/*
 * Runs the update check, login check and advert load behind the index screen and hands results out
 * as LiveData and one-shot events. The update check starts once on creation; success posts the
 * model for the screen to judge, while failure goes straight to checkLoginState. That check waits
 * 500 ms, then on the main thread either fires loginRequiredEvent for a user without nickname or
 * calls loadAdvert, whose outcome is an advert post or adDismissEvent.
 */
package cn.com.obdarix.shuxiaotong.main.ui.index

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.ADUtils
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.utils.AppUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class IndexViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives the message of a failed update check.
     */
    val versionLiveData = MutableLiveData<String>()
    val updateLiveData = MutableLiveData<UpdateModel>()
    val loginRequiredEvent = SingleLiveEvent<Void>()
    val advertLiveData = MutableLiveData<AdvertModel>()
    val adDismissEvent = SingleLiveEvent<Void>()

    /**
     * Runs once per ViewModel instance, which survives activity recreation.
     */
    init {
        checkUpdate()
    }


    fun checkUpdate() {
        System.out.println("------ getAppVersion " + getAppVersionName())

        PatriarchCenterDataSourceInject.patriarchCenterDataSource.checkUpdate().subscribe(object : SXTSingleObserver<UpdateModel>() {
            override fun onSuccess(t: UpdateModel) {
                // postValue works from whatever thread the result arrives on.
                updateLiveData.postValue(t)
            }

            override fun onError(code: Int, message: String) {
                versionLiveData.postValue(message)

                checkLoginState()
            }
        })
    }

    fun getAppVersionName(): String {
        val appVersion = AppUtils.getAppVersionName(getApplication())
        // Prefixed with "v", so an installed version name of "2.1.0" gives "v2.1.0".
        return "v$appVersion"
    }

    fun loadAdvert() {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.getEdgeVipAdverts().subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onSuccess(t: List<AdvertModel>) {
                // Only the first advert is considered; with none the chain goes on as after an
                // error.
                if (t.isEmpty()) {
                    adDismissEvent.call()
                    return
                }
                // ADUtils.shouldShow decides for the first advert; when it declines, the dismiss
                // event fires as if there were none.
                var shouldShow = ADUtils.shouldShow(t[0])
                if (shouldShow) {
                    advertLiveData.postValue(t[0])
                } else {
                    adDismissEvent.call()
                }
            }

            override fun onError(code: Int, message: String) {
                adDismissEvent.call()
            }
        })
    }

    fun checkLoginState() {
        Single.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                var loginUser = StoreHelper.loginUserLiveData.value
                // With no logged-in user nothing is emitted and the chain stops here.
                if (loginUser != null) {
                    if (loginUser.nickname.isNullOrEmpty()) {
                        loginRequiredEvent.call()
                    } else {
                        loadAdvert()
                    }
                }
            }

    }
}
