/*
 * Shows a web page in a WebView, with an optional share icon, a custom title and a full-screen
 * mode, all taken from routed intent extras that ARouter injects in onCreate before they are read.
 * onCreate loads the url, installs the page's share and statistics handlers on JSSupportCustom,
 * and adds a long-press menu that saves images. That menu asks for storage permission first when
 * needed, and the save then finishes in onRequestPermissionsResult through pendingImage. The base
 * activity calls back into getCookies, apsid, originUrl and webPageTitleArrive. The lifecycle
 * methods pause and resume the WebView and hold transient audio focus between onPause and
 * onResume.
 */
package cn.com.obdarix.shuxiaotong.browser.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.jssupport.JSSupportCustom
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import cn.com.obdarix.shuxiaotong.widget.browser.BrowserBaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.meituan.android.walle.WalleChannelReader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.Pair
import permissions.dispatcher.PermissionUtils

/**
 * @Description 浏览器activity，支持自定义标题、分享和全屏显示
 */
@Route(path = "/browser/browser")
class BrowserActivity : BrowserBaseActivity() {

    // url地址
    @Autowired
    @JvmField
    var url: String? = null

    /**
     * When non-empty, replaces the page's own title in webPageTitleArrive.
     */
    @Autowired
    @JvmField
    var customTitle: String? = null

    /**
     * Defaults to false; the share icon stays only when this is true and url contains ".example".
     */
    @Autowired
    @JvmField
    var hasShare: Boolean? = false

    /**
     * Filled by the injector only when a SerializationService exists; getCookies reads the intent
     * extra directly instead of this field.
     */
    @Autowired
    @JvmField
    var cookies: ArrayList<Pair<String, String>>? = null

    /**
     * When true, webPageTitleArrive hides the title bar and sets no title at all.
     */
    @Autowired
    @JvmField
    var fullScreen: Boolean? = false

    /**
     * Set in onPause and cleared in onResume or onDestroy, so it is non-null only while focus is
     * held.
     */
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    private var audioManager: AudioManager? = null

    private val shareListener = ShareListener()

    /** The image waiting for the storage permission asked for by "save image". */
    private var pendingImage: String? = null

    /**
     * Session id taken from the routed UserService; it is also sent as the apsid cookie.
     */
    override fun apsid(): String =
        ARouter.getInstance().navigation(UserService::class.java).apsid()

    /**
     * @Description 添加cookie
     */
    override fun getCookies(): MutableList<Pair<String, String>> {
        // Falls back to "1" when the package carries no channel.
        val channel = WalleChannelReader.getChannel(this) ?: "1"
        // A missing login user makes the template produce the text "uid=null".
        val user = StoreHelper.getLoginUser()

        // Each pair is a domain followed by "name=value" cookie text.
        val cookies = mutableListOf<Pair<String, String>>(
            Pair(".example", "apsid=${apsid()}"),
            Pair(".example", "uid=${user?.uid}"),
            Pair(".example", "channel_id=$channel"),
            Pair(".example", "version_id=${packageManager.getPackageInfo(packageName, 0).versionName}"),
            Pair(".example", "brand=${Build.BRAND + " " + Build.MODEL}"),
            Pair(".example", "useroperateSym=${Build.VERSION.RELEASE}"),
            Pair(".example", "ua=Android")
        )

        // An extra pair passed as a serializable "cookies" extra is appended after the seven fixed
        // ones.
        if (intent != null && intent.getSerializableExtra("cookies") != null) {
            val cookie = intent.getSerializableExtra("cookies") as Pair<String, String>
            cookies.add(cookie)
        }
        return cookies
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share SDK can complete its own callback flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before every read of url, hasShare and the other routed fields; the
        // non-null assertions below rely on it.
        ARouter.getInstance().inject(this@BrowserActivity)
        if (!hasShare!!) {
            titleBar.rightIcon = 0
        }

        url?.let { webView.loadUrl(it) }

        // The handler is stored on JSSupportCustom, so the latest instance replaces any earlier
        // one. Platform "2" selects WEIXIN_CIRCLE and any other value selects WEIXIN.
        JSSupportCustom.shareHandler = shareHandler@{ platfrom, title, desc, image, url ->
            val media = when (platfrom) {
                "2" -> SHARE_MEDIA.WEIXIN_CIRCLE
                else -> SHARE_MEDIA.WEIXIN
            }

            // 判断是否安装微信
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                // The install check always uses WEIXIN, even when WEIXIN_CIRCLE was chosen.
                IKBToast.Companion.show(this, "未安装此应用")
                return@shareHandler
            }
            // 配置分享信息
            val umWeb = UMWeb(url)
            umWeb.setTitle(title)
            umWeb.setThumb(UMImage(this, image))
            umWeb.setDescription(desc)

            ShareAction(this)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .withMedia(umWeb)
                    .withText("邀你一起来学汉字")
                    .share()
        }

        // h5 统计的回调接口
        JSSupportCustom.onEventHandler = { eventId: String, eventName: String ->
            trackEvent(this, eventId, eventName)
        }

        // Only image hits open the save menu; returning false elsewhere leaves the long press to
        // the WebView's default handling.
        webView.setOnLongClickListener {
            val result = webView.getHitTestResult()
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                AlertDialog.Builder(this)
                    .setItems(arrayOf("保存图片到本地"), DialogInterface.OnClickListener { dialog, which ->
                        val pic = result.getExtra()
                        if (which == 0) {
                            val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            if (PermissionUtils.hasSelfPermissions(this, *perms)) {
                                // With permission already granted, saving runs on a new thread so
                                // it stays off the main thread.
                                Thread(java.lang.Runnable { saveImage(pic) }).start()
                            } else {
                                // Below API 23 no runtime request can be made, so a missing
                                // permission drops the save.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The url is kept for onRequestPermissionsResult, and request
                                    // code 101 must match the check there.
                                    pendingImage = pic
                                    requestPermissions(perms, 101)
                                    return@OnClickListener
                                }
                            }
                        }
                    })
                    .show()
                return@setOnLongClickListener true
            } else {
                return@setOnLongClickListener false
            }
        }
    }

    /**
     * @Description 使用自定义Title
     */
    override fun webPageTitleArrive(title: String?) {
        if (fullScreen!!) { // 全屏时隐藏 titleBar
            titleBar.visibility = View.GONE
            return
        }

        titleBar?.run { // url为空或者url不在本站域名内时隐藏右侧分享按钮
            if (hasShare!!) {
                if (url.isNullOrEmpty() || (!url.isNullOrEmpty() && url!!.contains(".example").not())) {
                    rightIcon = 0
                    setRightIconClickListener { }
                }
            } else {
                rightIcon = 0
                setRightIconClickListener { }
            }
        }

        // A non-empty customTitle wins; otherwise the page title is used, with null shown as an
        // empty string.
        if (!customTitle.isNullOrEmpty()) {
            setTitle(customTitle!!)
        } else {
            setTitle(title ?: "")
        }
    }

    override fun originUrl(): String? = this@BrowserActivity.url

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // pendingImage is cleared before the check, so a denied or unrelated result discards the
        // image and a later grant will not save it.
        val pic = pendingImage
        pendingImage = null
        // The image is saved once the storage permission asked for by "save image" is granted.
        if (requestCode == 101 && pic != null && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            Thread(java.lang.Runnable { saveImage(pic) }).start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy; share SDK resources and any audio focus
        // still held are released as well.
        webView.destroy()
        UMShareAPI.get(this).release()
        audioManager?.abandonAudioFocus(focusListener)
        audioManager = null
    }

    override fun onPause() {
        // 暂停时申请临时音频焦点，恢复时释放
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A new manager and listener are stored on every pause; abandonAudioFocus must later get
        // this same listener to release the request.
        focusListener = AudioManager.OnAudioFocusChangeListener { focus ->
            // 无需做任何操作
        }
        audioManager?.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )

        webView.onPause()
        // pauseTimers stops JavaScript timers for every WebView in the process, and onResume
        // restarts them with resumeTimers.
        webView.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        webView.resumeTimers()
        // Releases the focus taken in onPause; the null-safe call does nothing when no pause came
        // first.
        audioManager?.abandonAudioFocus(focusListener)
        audioManager = null
    }

    override fun onRestart() {
        super.onRestart()
        // Only for this one manufacturer is the page's audioPause function called on restart.
        if("meizu".equals(Build.MANUFACTURER, ignoreCase = true)) { // 暂停音频
            // evaluateJavascript exists from API 19, so older versions run the script through
            // loadUrl instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:audioPause()")
            } else {
                webView.evaluateJavascript("javascript:audioPause()", ValueCallback<String> { })
            }
        }
    }

    /**
     * Every callback is empty, so share success, failure and cancel are all ignored.
     */
    private class ShareListener : UMShareListener {

        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }
}
