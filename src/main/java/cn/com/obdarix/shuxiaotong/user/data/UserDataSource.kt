package cn.com.obdarix.shuxiaotong.user.data

import android.os.Build

import androidx.lifecycle.MutableLiveData

import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.support.utils.DeviceUtil
import cn.com.obdarix.shuxiaotong.support.utils.enCrypt
import cn.com.obdarix.shuxiaotong.support.utils.encryptPassword
import cn.com.obdarix.shuxiaotong.user.data.model.Grade
import cn.com.obdarix.shuxiaotong.user.data.model.HeadPhotoModel
import cn.com.obdarix.shuxiaotong.user.data.model.LoginDataModel
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import cn.com.obdarix.shuxiaotong.user.data.remote.UserApi
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Data source for the user account.
 */
class UserDataSource(private val userApi: UserApi) {

    private val loginUserLiveData: MutableLiveData<LoginUserModel?> = StoreHelper.loginUserLiveData

    /**
     * Deletes the account and clears the local login state.
     */
    fun deleteAccount(verifyCode: String): Completable {
        return userApi.deleteAccount(verifyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            // Set before logout so the flag is stored even once the login state is cleared; the
            // order relative to logout matters if logout resets it.
            StoreHelper.updatePwdSetShow(show = true)
            StoreHelper.logout()
        }
    }

    /**
     * Logs in with phone number and password.
     * @param phoneNum String phone number
     * @param pwd String plain password
     */
    fun loginByPwd(phoneNum: String, pwd: String): Single<LoginDataModel> {
        return userApi.loginWithPassword(
                enCrypt(phoneNum),
                encryptPassword(pwd)
        ).compose(RxTransformer.singleIOMain()).doOnSuccess(Consumer<LoginDataModel> {
            // Runs after the transformer, so the login state is stored on the main thread.
            loginAfter(it)
        })
    }


    /**
     * Resets the password.
     */
    fun resetPwd(number: String, mobileverify: String): Completable {
        return userApi.resetPassword(enCrypt(number), mobileverify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { loginUserLiveData.getValue()?.patriarchPwd = "" }
    }

    /**
     * Sets the password.
     */
    fun setPassword(pwd: String): Completable {
        // Unlike setLoginPassword, the password is sent as given and no schedulers are applied; the
        // caller chooses threads.
        return userApi.setPassword(pwd)
    }

    /**
     * Sends a verification code to the phone.
     * @param phone String
     * @param type String
     */
    fun sendPhoneCode(phone: String, type: String): Completable {
        return userApi.registerLoginStart(enCrypt(phone), type)
                .compose(RxTransformer.completableIOMain())
    }

    /**
     * Logs out; either only locally or through the server first.
     */
    fun loginOut(clearLocal: Boolean) {

        if (clearLocal) {
            // Clears only local state; the server session stays open.
            StoreHelper.logout()
        } else {
            // The local state is cleared only after the server confirms; on error it is only
            // logged and the user stays logged in locally.
            userApi.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(Action { StoreHelper.logout() })
                    .subscribe(object : SXTCompletableObserver() {
                        override fun onError(code: Int, message: String) {
                            Logger.e("logout error $code $message")
                        }
                    })
        }

    }

    /**
     * Logs in with phone number and verification code.
     */
    fun login(phoneNum: String, mobileVerify: String): Single<LoginDataModel> {

        return userApi.registerLogin(
                enCrypt(phoneNum),
                "1",
                mobileVerify,
                SXTApplication.instance.run {
                    // Throws if the package info cannot be found, which fails this call before any
                    // request is made.
                    packageManager.getPackageInfo(packageName, 0).versionName
                },
                DeviceUtil.getDeviceId(SXTApplication.instance),
                "${Build.BRAND} ${Build.MODEL}",
                Build.VERSION.RELEASE,
                DeviceUtil.getDevScreenSize(SXTApplication.instance)
        ).compose(RxTransformer.singleIOMain())
                .doOnSuccess(Consumer<LoginDataModel> {
            loginAfter(it)
        })
    }

    /**
     * Uploads a new head photo.
     * @param string String path of the image file
     */
    fun uploadPortrait(path: String): Single<HeadPhotoModel> {

        // The file is read when the request body is written, not here; a missing path fails only
        // at upload time.
        val body = RequestBody.create(MediaType.parse("image/jpeg"), File(path))
        return userApi.uploadPortrait(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer<HeadPhotoModel> {
                    // Nothing is stored when the response has no url or no user is logged in.
                    it?.imgPath?.also { url ->
                        StoreHelper.loginUserLiveData.value?.also { model ->
                            model.imgUrl = url
                            model.default = false
                            // The model is mutated in place, so it is assigned back to make
                            // observers receive a change notification.
                            StoreHelper.loginUserLiveData.value = model
                        }
                    }
                })
    }

    /**
     * Sends the encrypted password to the server.
     */
    fun setLoginPassword(pwd: String): Completable {
        return userApi.setAccountPassword(encryptPassword(pwd))
    }


    /**
     * Loads the user details into the stored user.
     */
    fun getUserInfo(): Completable {
        return userApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer<LoginUserModel> {
                    StoreHelper.loginUserLiveData.value = it
                    // The synchronous set already updates observers on the main thread; postValue
                    // queues a second delivery of the same model, so observers may be notified
                    // twice.
                    StoreHelper.loginUserLiveData.postValue(it)
                })
                .toCompletable()
    }


    /**
     * Stores the data returned by a login.
     * @param model LoginDataModel
     */
    private fun loginAfter(model: LoginDataModel) {
        // Set with value, not postValue, so this must run on the main thread; it relies on the
        // transformer applied before this callback in loginByPwd and login.
        StoreHelper.apsidLiveData.value = model.apsid
        StoreHelper.tokenLiveData.value = model.token
        // The lambda captures this model, so every later request reads this login's token until
        // another login registers the parameter again.
        SXTNetwork.registerDynamicParam("token") { model.token ?: "" }
    }

    /**
     * Sets the user information and reloads it afterwards.
     */
    fun setUserInfo(
            nickname: String,
            birthday: String,
            sex: Int,
            portrait: String,
            gradeId: Int
    ): Completable {
        return userApi.setUserInfo(nickname, birthday, sex, portrait, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Reload errors are swallowed so a failed refresh never turns a successful
                    // update into an error for the caller; the subscription is not kept and cannot
                    // be disposed.
                    getUserInfo().onErrorComplete().subscribe()
                }
    }

    /**
     * Checks the phone number.
     */
    fun checkPhone(phone: String): Completable {
        return userApi.checkPhone(enCrypt(phone))
                .compose(RxTransformer.completableIOMain())
    }

    /**
     * Changes the phone number.
     */
    fun changePhone(phone: String, verifyCode: String): Completable {
        // No schedulers are applied; the caller chooses threads.
        return userApi.changePhone(enCrypt(phone), verifyCode)
    }

    /**
     * Sets the daily usage time limit.
     */
    fun setTimeLimit(timeLimit: Int): Completable {
        return userApi.setTimeLimit(timeLimit)
                .compose(RxTransformer.completableIOMain())
    }


    /**
     * Loads the list of grades.
     */
    fun getGrades(): Single<List<Grade>> {
        // No schedulers are applied; the caller chooses threads.
        return userApi.getGradeInfo()
    }
}
