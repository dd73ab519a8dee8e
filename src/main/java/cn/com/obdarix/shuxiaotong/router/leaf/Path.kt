/*
 * Top-level helpers that build ARouter postcards from route strings, attach typed extras and call
 * navigation() to open the target page. Two lookups instead return router-provided services by
 * casting the navigation result. Route paths and extra keys are plain strings that must match what
 * the destination reads, and nothing here checks them. Several helpers delegate to others so
 * defaults live in one place, such as navigateToMain to navigateToIndex. @JvmOverloads gives Java
 * callers overloads for the default arguments.
 */
package cn.com.obdarix.shuxiaotong.router.leaf

import android.app.Activity

import cn.com.obdarix.shuxiaotong.router.service.UrlService
import cn.com.obdarix.shuxiaotong.router.service.UserService

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 *首页
 */
fun buildIndexPostcard(): Postcard = ARouter.getInstance().build("/main/index")

/**
 *splash页面
 */
fun buildSplashPostcard(): Postcard = ARouter.getInstance().build("/main/splash")


/**
 * 重置手势密码
 */
@JvmOverloads
fun navigateToResetGesture(jumpType: Int = 1) {
    // This uses the same jumpType key and default of 1 as navigateToGestureLock.
    ARouter.getInstance().build("/user/reset_gesture")
        .withInt("jumpType", jumpType)
        .navigation()
}

/**
 * 设置密码
 */
@JvmOverloads
fun navigateToSetPassword(fromType: Int = 0) {
    // fromType is 0 whenever the caller omits it, including Java callers through the generated
    // no-argument overload.
    ARouter.getInstance().build("/user/set_password")
        .withInt("fromType", fromType)
        .navigation()
}

@JvmOverloads
fun navigateToIndex(currentIndex: Int = 0, subIndex: Int = -1) {
    // With no arguments, the index page receives currentIndex 0 and subIndex -1.
    buildIndexPostcard()
        .withInt("currentIndex", currentIndex)
        .withInt("subIndex", subIndex)
        .navigation()
}

fun navigateToIndexTab(index: Int) {
    // Only the tab is chosen, so subIndex stays at its default of -1.
    navigateToIndex(currentIndex = index)
}

/**
 * 关于我们页面
 */
fun navigateToAboutUs() {
    ARouter.getInstance().build("/setting/aboutus").navigation()
}

/**
 * 账号安全，绑定手机号码
 */
fun navigateToAccountSafe() {
    ARouter.getInstance().build("/setting/accountsafe").navigation()
}

/**
 * 习题集列表页面
 */
fun navigateToBookList() {
    ARouter.getInstance().build("/book/list").navigation()
}

/**
 * 兑换激活码页面
 */
fun navigateToCodeActivation() {
    ARouter.getInstance().build("/setting/codeactivation").navigation()
}

/**
 * 定期回顾设置
 */
fun navigateToDailyReviewSetting() {
    ARouter.getInstance().build("/setting/dailyreviewsetting").navigation()
}

/**
 * 删除账号
 */
fun navigateToDeleteAccount() {
    ARouter.getInstance().build("/user/delete_account").navigation()
}

/**
 * 删除账号验证
 */
fun navigateToDeleteAccountVerify() {
    ARouter.getInstance().build("/user/delete_account_verify").navigation()
}

/**
 * 学习报告列表页面
 */
fun navigateToReportList() {
    ARouter.getInstance().build("/evaluation/reportlist").navigation()
}

/**
 * 悬浮球设置
 */
fun navigateToFloating() {
    ARouter.getInstance().build("/setting/floating").navigation()
}

/**
 * 商品搜索页面
 */
fun navigateToGoodsSearch() {
    ARouter.getInstance().build("/goods/search").navigation()
}

/**
 * 登录页面
 */
fun navigateToLogin() {
    ARouter.getInstance().build("/user/login").navigation()
}

/**
 * 会员记录
 */
fun navigateToMembershipRecord() {
    ARouter.getInstance().build("/patriarch/membershiprecord").navigation()
}

/**
 * 家长控制
 */
fun navigateToPatriarchControl() {
    ARouter.getInstance().build("/patriarch/control").navigation()
}

/**
 * 家长设置
 */
fun navigateToPatriarchSetting() {
    ARouter.getInstance().build("/patriarch/setting").navigation()
}

/**
 * Splash页面
 */
fun navigateToSplash() {
    // Reuses the shared splash postcard builder, so the route string exists only in
    // buildSplashPostcard.
    buildSplashPostcard().navigation()
}

/**
 * 时间设置
 */
fun navigateToTimeSetting() {
    ARouter.getInstance().build("/setting/timesetting").navigation()
}

/**
 * 用户设置
 */
fun navigateToUserSetting() {
    ARouter.getInstance().build("/user/setting").navigation()
}

/**
 * 周报列表页面
 */
fun navigateToWeekReportList() {
    ARouter.getInstance().build("/weekreport/weekreportlist").navigation()
}

/**
 * 商品详情页面
 */
fun navigateToGoodsDetail(goodsId: Int, priceType: Int) {
    // Both values travel as Int here, whereas navigateToGoodsSelect sends goodsId as a String, so
    // the two pages read different extra types.
    ARouter.getInstance().build("/goods/detail").withInt("goodsId", goodsId).withInt("priceType", priceType).navigation()
}

/**
 * 登录服务
 */
fun getUserService(): UserService {
    // For a provider path, navigation() returns the provider object instead of opening a page. The
    // as cast throws if the result is null or of another type.
    return ARouter.getInstance().build("/user/userservice").navigation() as UserService
}

/**
 * 跳转原生H5页
 */
fun getUrlService(): UrlService {
    // This path matches the @Route on UrlTransferService, so calls on the returned service run
    // that class's open and openNative.
    return ARouter.getInstance().build("/router/service/urlTransfer").navigation() as UrlService
}

/**
 * 获取商品搜索列表
 */
fun navigateToGoodsSelect(goodsId: String, priceType: Int) {
    // goodsId is sent as a String under the same key that navigateToGoodsDetail fills with an Int.
    ARouter.getInstance().build("/goods/select").withString("goodsId", goodsId).withInt("priceType", priceType).navigation()
}

/**
 * 周报
 */
fun navigateToWeekReportDetail(weekId: String) {
    ARouter.getInstance().build("/weekreport/weekreportdetail").withString("weekId", weekId).navigation()
}

/**
 * Cocos2d页面
 */
@JvmOverloads
fun navigateToCocos2d(lastPage: Int = 0) {
    ARouter.getInstance().build("/main/cocos2d")
        .withInt("lastPage", lastPage)
        .navigation()
}

/**
 * 手势密码页面
 */
@JvmOverloads
fun navigateToGestureLock(
    resetPwd: Boolean = false,
    openFingerPrint: Boolean = false,
    jumpType: Int = 1
) {
    ARouter.getInstance().build("/user/gesture_lock")
        .withBoolean("resetPwd", resetPwd)
        .withBoolean("openFingerPrint", openFingerPrint)
        .withInt("jumpType", jumpType)
        .navigation()
}

/**
 * 去手势密码页面
 */
fun navigateToGestureLockSimple(resetPwd: Boolean, openFingerPrint: Boolean) {
    // jumpType is not passed, so it stays at its default of 1.
    navigateToGestureLock(resetPwd, openFingerPrint)
}

/**
 * 去手势密码页面
 */
fun navigateToDefaultGestureLock() {
    // All three defaults apply: resetPwd false, openFingerPrint false, jumpType 1.
    navigateToGestureLock()
}

/**
 * 跳转输入手势密码页面
 */
fun navigateToGestureDialog(
        callBackId: String,
        callback: EventCallback?,
        time: String
) {
    // callback may be null. When it is not null, it reaches the dialog page through Java
    // serialization, so whatever it holds must be serializable. callBackId and time are forwarded
    // unchanged.
    ARouter.getInstance().build("/user/gesture_dialog")
            .withString("callBackId", callBackId)
            .withSerializable("callback", callback)
            .withString("time", time)
            .navigation()
}

fun navigateToVoicePlaying(voiceId: String, type: String, addressType: String = "1") {
    ARouter.getInstance().build("/patriarch/voiceplaying")
        .withString("audioId", voiceId)
        .withString("type", type)
        .withString("addressType", addressType)
        .navigation()
}

/**
 * 会员购买完成
 */
@JvmOverloads
fun navigateToRecordDetail(tradeNumber: String, isFromPaySuccess: Boolean = false) {
    ARouter.getInstance().build("/membership/recorddetail")
        .withString("tradeNumber", tradeNumber)
        .withBoolean("isFromPaySuccess", isFromPaySuccess)
        .navigation()
}

/**
 * 跳转H5
 */
@JvmOverloads
fun navigateToBrowser(
        url: String,
        customTitle: String? = null,
        hasShare: Boolean? = true,
        fullScreen: Boolean = false,
        cookies: Pair<String, String>? = null
) {
    // A null hasShare throws NullPointerException at the !! before any navigation happens.
    // customTitle may be null, and cookies is a Kotlin Pair, which is Serializable.
    ARouter.getInstance().build("/browser/browser")
            .withString("url", url)
            .withString("customTitle", customTitle)
            .withBoolean("hasShare", hasShare!!)
            .withBoolean("fullScreen", fullScreen)
            .withSerializable("cookies", cookies)
            .navigation()
}

/**
 * 跳转H5
 */
@JvmOverloads
fun navigateToBrowserWithContext(
    context: Activity,
    requestCode: Int,
    url: String,
    customTitle: String? = null,
    hasShare: Boolean? = true,
    fullScreen: Boolean = false,
    cookies: Pair<String, String>? = null
) {
    // Sends the same extras as navigateToBrowser, but navigation(context, requestCode) opens the
    // page for a result, so the Activity gets the outcome in onActivityResult.
    ARouter.getInstance().build("/browser/browser")
        .withString("url", url)
        .withString("customTitle", customTitle)
        .withBoolean("hasShare", hasShare!!)
        .withBoolean("fullScreen", fullScreen)
        .withSerializable("cookies", cookies)
        .navigation(context, requestCode)
}

fun navigateToUrl(url: String) {
    // Takes every navigateToBrowser default: no custom title, sharing on, not full screen, no
    // cookies.
    navigateToBrowser(url)
}

/**
 * 悬浮视频播放页
 */
fun openFloatVideo(mongoId: String, pic: String) {
    ARouter.getInstance().build("/video/float")
        .withString("mongoId", mongoId)
        .withString("pic", pic)
        .navigation()
}

/**
 * 首页；-1 tells the index that the logged-in user changed.
 */
@JvmOverloads
fun navigateToMain(currentIndex: Int = 0) {
    // Only the tab index is forwarded, so navigateToIndex fills subIndex with -1.
    navigateToIndex(currentIndex)
}

/**
 * 忘记密码：重新进入手势密码页面，参数同 navigateToGestureLock
 */
@JvmOverloads
fun forgetPassWordEvent(
    resetPwd: Boolean = false,
    openFingerPrint: Boolean = false,
    jumpType: Int = 1
) {
    // Passes all three arguments through unchanged, so the result is exactly the page
    // navigateToGestureLock would open.
    navigateToGestureLock(resetPwd, openFingerPrint, jumpType)
}
