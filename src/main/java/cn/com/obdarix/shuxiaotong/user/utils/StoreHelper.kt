/*
 * Keeps the login session (token, session ID, login user) in LiveData that is mirrored into
 * SafeKeyStore, next to per-user and global flags read and written straight from SafeKeyStore. On
 * first access, init loads the three stored values on the main thread and registers
 * forever-observers, so every later value, including the nulls that logout posts, is written back.
 * The fingerprint flag is cached in memory at init; clearFingerSet updates both the cache and the
 * store, while setFingerSet changes only the cache.
 */
package cn.com.obdarix.shuxiaotong.user.utils

import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * desc   : 本地存储工具类
 */
object StoreHelper {

    /**
     * The current uid is appended to this prefix, so with no logged-in user the key ends in the
     * text "null" (Kotlin string concatenation of null).
     */
    private const val SOUND_ENABLED = "user_sound_"

    //用户密钥
    private const val TOKEN_KEY = "user_token"
    //会话ID
    private const val APSID_KEY = "user_apsid"
    //用户登录信息
    private const val USER_LOGIN = "user_login"
    //登录隐私协议是否同意
    private const val LOGIN_AGREEMENT = "login_agreement_confirme"

    // 是否同意学习隐私协议
    private const val AGREEMENT_CONFIRMED = "agreement_confirme"

    // 最近一条未读消息
    private const val LAST_SHOW_VERSION = "last_show_version"

    // 是否展示过设置密码
    private const val LOGIN_PWD_SET_SHOW = "login_pwd_set_show"

    // 是否设置过指纹， 在此 存储是方便获取
    private const val FINGER_SET = "stx_finger_set"



    /**
     * 设置密钥更新
     */
    @JvmField
    val tokenLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * 会话ID
     */
    @JvmField
    val apsidLiveData: MutableLiveData<String> = MutableLiveData()

    @JvmField
    val loginUserLiveData: MutableLiveData<LoginUserModel?> = MutableLiveData()

    /**
     * 登出事件,清除部分内存数据
     */
    private val logoutEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Held in memory only; it is never written to SafeKeyStore.
     */
    private var pendingUrl : String? = null


    /**
     * 是否展示过设置
     */
    private var skipPwdSetShow : Boolean = false


    /**
     * Memory copy of FINGER_SET, read once at init and then returned by isFingerSet.
     */
    private var fingerSet = false


    fun getPendingUrl(): String? {
        return pendingUrl
    }

    fun setPendingUrl(value:String?) {
        pendingUrl = value
    }

    init {
        // observeOn moves the subscriber to the main thread, where observeForever and setting
        // value are allowed. Each observer is registered before its value is set, so the loaded
        // value is also written back once. The three LiveData stay empty until that callback runs,
        // while fingerSet below is read synchronously.
        Single.just("").observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { t1, t2 ->
                tokenLiveData.observeForever {
                    writeToken(it)
                }
                tokenLiveData.value = readToken()
                apsidLiveData.observeForever {
                    writeApsid(it)
                }
                apsidLiveData.value = readApsid()
                loginUserLiveData.observeForever {
                    writeLoginUser(it)
                }
                loginUserLiveData.value = getLoginUser()
            }
        fingerSet = readFingerSet()
    }
    /**
     * A missing stored value becomes "", so after a cold start tokenLiveData and apsidLiveData
     * hold "" rather than null.
     */
    private fun readApsid() = SafeKeyStore.get(APSID_KEY) as String? ?: ""
    private fun readToken() = SafeKeyStore.get(TOKEN_KEY) as String? ?: ""

    private fun writeApsid(key: String?) = SafeKeyStore.put(APSID_KEY, key)

    private fun writeToken(key: String?) = SafeKeyStore.put(TOKEN_KEY, key)

    private fun writeLoginUser(value: LoginUserModel?) = SafeKeyStore.put(USER_LOGIN, value)

    @JvmStatic
    fun readFingerSet() = SafeKeyStore.getOrDefault(FINGER_SET, false)

    /**
     * 是否开启音频播放
     */
    @JvmStatic
    fun isSoundEnabled(): Boolean {
        val key = SOUND_ENABLED + loginUserLiveData.value?.uid
        // Defaults to true, so sound is on for a user who never changed it.
        return SafeKeyStore.getOrDefault(key, true)
    }

    @JvmStatic
    fun setSoundEnabled(enable: Boolean){
        val key = SOUND_ENABLED + loginUserLiveData.value?.uid
        SafeKeyStore.put(key, enable)
    }

    /**
     * 注销
     */
    @JvmStatic
    fun logout() {
        // postValue queues the nulls for the main thread. Only there do the observers from init
        // write them to SafeKeyStore, so a read right after logout can still see the old values.
        // The fingerprint flag is cleared at once.
        logoutEvent.call()
        //清除密钥
        tokenLiveData.postValue(null)
        //清除会话ID
        apsidLiveData.postValue(null)
        //清空用户信息
        loginUserLiveData.postValue(null)

        //清除指纹
        clearFingerSet()
    }

    /**
     * 获取登录用户信息
     */
    fun getLoginUser(): LoginUserModel? {
        // The as-cast throws ClassCastException if USER_LOGIN holds a value of another type.
        return SafeKeyStore.get(USER_LOGIN) as LoginUserModel?
    }

    /**
     * 获取同意学习隐私协议值
     */
    fun isAgreementConfirmed():Boolean{
        return SafeKeyStore.getOrDefault(AGREEMENT_CONFIRMED, false)
    }


    /**
     * 是否设置过指纹
     *
     * @return Boolean
     */
    fun isFingerSet(): Boolean {
        return fingerSet
    }

    fun setFingerSet(isSet : Boolean) {
        fingerSet = isSet
    }

    /**
     * 获取同意登录隐私协议值
     */
    fun isLoginAgreementConfirmed():Boolean{
        return SafeKeyStore.getOrDefault(LOGIN_AGREEMENT, false)
    }


    /**
     * 获取是否需要展示设置密码
     */
    fun shouldShowPwdSet(): Boolean {
        // The skip flag set by updatePwdSetShow(true, true) forces true without looking at the
        // user. It lasts until updatePwdSetShow is called without it.
        if (skipPwdSetShow) {
            return true
        }
        // Throws NullPointerException when no login user is loaded, e.g. before init's main-thread
        // callback has run or after logout has taken effect.
        val userInfo = loginUserLiveData.value!!
        if (userInfo.isSetPassword) {  // 已设置登录密码则不再展示
            return false
        }
        // The same key, built from uid, that updatePwdSetShow writes.
        val key = LOGIN_PWD_SET_SHOW + userInfo.uid
        // Defaults to true, so a user without a password who was never marked is shown the prompt.
        return SafeKeyStore.getOrDefault(key, true)
    }

    /**
     * 获得上一条未读的公告
     */
    fun getLastShowVersion(): String? {
        return SafeKeyStore.get(LAST_SHOW_VERSION) as String?
    }

    fun setAgreementConfirmed() {
        SafeKeyStore.put(AGREEMENT_CONFIRMED, true)
    }

    /**
     * 清除指纹
     */
    fun clearFingerSet() {
        fingerSet = false
        SafeKeyStore.put(FINGER_SET, false)
    }

    fun saveLastShowVersion(lastNoReadId:String?) {
        SafeKeyStore.put(LAST_SHOW_VERSION, lastNoReadId)
    }

    /**
     * 设置是否同意隐私协议
     */
    fun saveLoginAgreementConfirmed(agreement:Boolean){
        SafeKeyStore.put(LOGIN_AGREEMENT,agreement)
    }

    /**
     * 更新密码显示
     */
    fun updatePwdSetShow(show: Boolean, isSkip: Boolean = false) {
        // Only show=true together with isSkip sets the memory flag. Any other call clears it and,
        // if a user is loaded, stores show under that user's uid key; with no user nothing is
        // stored.
        if (show && isSkip) {
            skipPwdSetShow = true
            return
        }
        skipPwdSetShow = false
        val userInfo = loginUserLiveData.value ?: return
        val key = LOGIN_PWD_SET_SHOW + userInfo.uid
        SafeKeyStore.put(key, show)
    }

    /**
     * 设置打卡截止时间
     */
    enum class TimeControl(val minutes: Int) {
        /**
         * -1 marks "no limit" rather than a duration.
         */
        NO_LIMIT(-1),
        MINUTE_25(25),
        MINUTE_35(35),
        MINUTE_45(45)
    }

}
