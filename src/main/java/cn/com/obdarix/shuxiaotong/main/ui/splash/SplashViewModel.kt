/*
 * Drives the splash screen: it plays a bundled opening sound whose position survives pause and
 * resume, sends a one-time install report, records each launch and then fetches start adverts,
 * exposing the results through LiveData. reportLaunch leads into loadAdvert. A successful load
 * sets advertModel and posts its picture URL, and postAdvertIfReady can only post the advert after
 * that. Each failure path, including no network or an empty list, only sets loadStateLiveData to
 * false. The player is released in onCleared.
 */
package cn.com.obdarix.shuxiaotong.main.ui.splash

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.main.R
import cn.com.obdarix.shuxiaotong.main.data.remote.AppApi
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.netlib.util.isNetworkConnected
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.AppraiseUtils
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.support.utils.DeviceUtil
import com.meituan.android.walle.WalleChannelReader
import io.reactivex.schedulers.Schedulers

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The flag is read from SafeKeyStore with false as the default, so a missing entry counts as
     * not yet reported.
     */
    private fun isInstallStatRecorded() = SafeKeyStore.getOrDefault("APP_RUN_STAT_INSTALL_KEY", false)
    private fun markInstallStatRecorded() = SafeKeyStore.put("APP_RUN_STAT_INSTALL_KEY", true)

    val advertPicUrl = MutableLiveData<String>()
    /**
     * This code only ever sets it to false, on no network, an empty list or a request error.
     */
    val loadStateLiveData = MutableLiveData<Boolean>()
    val advertLiveData = MutableLiveData<AdvertModel>()
    /**
     * Set only when a non-empty advert list arrives; reading it earlier throws, which is why
     * postAdvertIfReady checks isInitialized first.
     */
    lateinit var advertModel: AdvertModel
    private val mediaPlayer = MediaPlayer.create(application.applicationContext, R.raw.opening)

    override fun onCleared() {
        super.onCleared()
        mediaPlayer.release()
    }

    /** 只有当链接存在时才投递广告 */
    fun postAdvertIfReady() {
        if (this::advertModel.isInitialized && !advertModel.links.isNullOrBlank()) {
            advertLiveData.value = advertModel
        }
    }

    /**
     * Playback offset in milliseconds saved by pauseMusic; 0 means there is nothing to resume.
     */
    private var savedPosition = 0
    fun pauseMusic() {
        mediaPlayer?.let {
            // A pause while the player is not playing stores 0, so a later resumeMusic leaves the
            // sound off.
            savedPosition = if (it.isPlaying) {
                it.pause()  // 使用pause而不是stop
                it.currentPosition  // 记录当前位置
            } else {
                0
            }
        }
    }

    fun playMusic() {
        try {
            mediaPlayer.start()  // 直接播放当前位置的音频
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumeMusic() {
        // Only restarts when pauseMusic saved a non-zero offset, e.g. 4200 ms seeks back to 4200
        // before start.
        if (savedPosition > 0) {
            // The seekTo overload taking a long and a seek mode exists from API 26; older devices
            // use the int overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(savedPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer.seekTo(savedPosition)
            }
            mediaPlayer.start()
        }
    }

    fun reportLaunch(context: Application) {
        if (!isInstallStatRecorded()) {
            // The flag is stored before the request is sent, so a report that fails is not
            // attempted again.
            markInstallStatRecorded()
            val manager = context.packageManager
            // Stays null if the package lookup fails, and the report then sends "2.0.0" as the
            // version name.
            var info: PackageInfo? = null
            try {
                info = manager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Sent on the IO scheduler with its result ignored and errors only printed; a missing
            // channel is sent as "0".
            SXTNetwork.createService(AppApi::class.java).installPush(
                DeviceUtil.getDeviceId(context),
                Build.BRAND,
                Build.MODEL,
                "Android",
                Build.VERSION.RELEASE,
                if (info == null) "2.0.0" else info.versionName,
                WalleChannelReader.getChannel(context) ?: "0"
            ).subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
        }
        // Runs on every launch, unlike the install report above.
        AppraiseUtils.recordUse()
        loadAdvert()
    }

    /**
     * 拉取闪屏广告，成功时投递图片地址，无网络或失败时通知加载失败。
     */
    fun loadAdvert() {
        if (isNetworkConnected(getApplication<Application>())) {
            PatriarchCenterDataSourceInject.patriarchCenterDataSource.getStartAdverts()
                .subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
                    override fun onSuccess(t: List<AdvertModel>) {
                        // Only the first advert is used; with none the splash goes on as after an
                        // error.
                        if (t.isEmpty()) {
                            loadStateLiveData.value = false
                            return
                        }
                        // Assigned before the URL is posted, so an observer of advertPicUrl that
                        // calls postAdvertIfReady already finds the model set.
                        advertModel = t[0]
                        advertPicUrl.value = advertModel.picUrl
                    }

                    override fun onError(code: Int, message: String) {
                        loadStateLiveData.value = false
                    }
                })
        } else {
            loadStateLiveData.value = false
        }
    }
}
