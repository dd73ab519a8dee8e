/*
 * Backs the settings screen by exposing LiveData flags and text for the layout to bind, and by
 * turning clicks into router navigation or local store changes. Construction reads the login state
 * and starts an update check at once, so hasNewVersion is filled without any call from the screen.
 * Cache size and unread feedback are filled only when refreshCacheSize or checkFeedback is called.
 * clearCache calls refreshCacheSize itself after a successful clear, so the shown size follows it.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.content.Context
import android.view.View
import android.widget.Switch
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.FeedbckMessage
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToAboutUs
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToCodeActivation
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGestureLock
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMain
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToSetPassword
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToUserSetting
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.clearImageCache
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.getImageCacheSize
import cn.com.obdarix.shuxiaotong.support.resouce.getString
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.orhanobut.logger.Logger
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class SettingViewModel : ViewModel() {
    private var userService: UserService

    private val helpUrl = "http://k12.portal.example/help"

    /**
     * Starts as the inverse of the login state read in init, and loginOut sets it to true.
     */
    val loggedOut: MutableLiveData<Boolean> = MutableLiveData()
    val messageText: MutableLiveData<String> = MutableLiveData()
    val cacheSize: MutableLiveData<String> = MutableLiveData()
    val hasNewVersion: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds no value until a checkFeedback call succeeds.
     */
    val hasUnreadFeedback: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Assigned before the first post, because that post reads the login state from it.
        userService = getUserService()

        // postValue hands the value to the main thread, so observers get these initial values
        // after construction returns, not during it.
        loggedOut.postValue(!userService.isLogin())
        hasNewVersion.postValue(false)

        // Runs each time this ViewModel is created, so every new instance checks for an update
        // once.
        checkUpdate()
    }

    /**
     * The update result only sets a flag: a response whose prompt version is not below the
     * installed version sets hasNewVersion, the same rule as the about page; an error leaves it
     * false.
     */
    private fun checkUpdate() {
        val source = PatriarchCenterDataSourceInject.patriarchCenterDataSource
        source.checkUpdate()
            .subscribe(object : SXTSingleObserver<UpdateModel>() {
                override fun onError(code: Int, message: String) {
                    hasNewVersion.postValue(false)
                }

                override fun onSuccess(t: UpdateModel) {
                    hasNewVersion.postValue(AboutUsViewModel.isNewVersion(t.promptVersion))
                }
            })
    }

    fun clearCache(context: Context) {
        // The success callback shows a short toast and re-reads the size so the displayed value
        // matches the cleared cache. A failure is only logged and leaves cacheSize as it was.
        clearImageCache(context)
            .subscribe(Consumer {
                val toast = Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT)
                toast.show()
                refreshCacheSize(context)
            }, Consumer { e -> Logger.e(e, "清除缓存异常") })
    }

    /**
     * Logout is followed at once by a fresh login prompt; its callback picks the next screen from
     * the stored password-set flag: the password set-up, or the index with -1 (a switch of account).
     */
    fun loginOut(context: Context) {
        userService.logout()

        userService.login {
            if (StoreHelper.shouldShowPwdSet()) {
                navigateToSetPassword()
            } else {
                navigateToMain(-1)
            }
        }
        // setValue delivers at once and must run on the main thread, so loginOut has to be called
        // from it.
        loggedOut.setValue(true)
    }

    fun refreshCacheSize(context: Context) {
        // subscribeOn runs the size calculation on an IO thread, and with no observeOn the
        // callback runs there too, which is why postValue publishes the result. Failures are
        // logged and leave cacheSize unchanged.
        Single
            .fromCallable<String>(Callable { getImageCacheSize(context) })
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { s: String?  -> cacheSize.postValue(s)}, Consumer { e -> Logger.e(e, "获取图片缓存大小异常") })
    }

    /**
     * Only an unread value of exactly "1" sets the unread-feedback flag; any other value, including
     * null, disables it. Errors leave the flag as it was.
     */
    fun checkFeedback() {
        val source = PatriarchCenterDataSourceInject.patriarchCenterDataSource
        source.getFeedback()
                .subscribe(object : SXTSingleObserver<FeedbckMessage>(){
                    override fun onSuccess(t: FeedbckMessage) {
                        if ("1" == t.isUnRead) {
                            hasUnreadFeedback.setValue(true)
                        } else {
                            hasUnreadFeedback.setValue(false)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                    }

                })

    }

    fun openAboutPage() {
       navigateToAboutUs()
    }

    fun openUserAgreement(){
        // Uses the same false/true trailing flags as openHelpCenter but passes no title resource.
        navigateToBrowser("http://k12.portal.example/feeddetail?id=138&isClose=close","",false,true)
    }

    fun openPrivacyPolicy(){
        navigateToBrowser("http://k12.portal.example/feeddetail?id=137&isClose=close","",false,true)
    }
    /**
     * Both branches open the same screen with false and 2. Only the second argument differs, and
     * it carries the stored fingerprint setting read at click time.
     */
    fun openPatriarchControl(view: View) {
        if (StoreHelper.readFingerSet()) {
            navigateToGestureLock(false, true, 2)
        } else {
            navigateToGestureLock(false, false, 2)
        }
    }

    fun openAccountCenter(view: View) { navigateToUserSetting() }

    /**
     * Flips the switch and stores the new state together, so the widget and the saved sound
     * setting stay equal. A checked switch becomes unchecked with sound disabled, and an unchecked
     * one the reverse.
     */
    fun toggleSound(switchCtrl: Switch) {
        if (switchCtrl.isChecked) {
            switchCtrl.isChecked = false
            StoreHelper.setSoundEnabled(false)
        } else {
            switchCtrl.isChecked = true
            StoreHelper.setSoundEnabled(true)
        }
    }

    /**
     * The title comes from the help_center string resource, resolved through the view.
     */
    fun openHelpCenter(view: View) { navigateToBrowser(helpUrl, view.getString(R.string.help_center), false, true) }

    fun openCodeActivation(view: View) { navigateToCodeActivation() }
}
