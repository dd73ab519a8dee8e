/*
 * Sets up a WebView for the app's web pages. It installs an IKBWebViewClient, gives page scripts a
 * JSSupport bridge, sets the rendering, zoom, cache and user-agent options, and sets a version
 * cookie. All of this happens in the constructor, so the view must already exist when this object
 * is built. After each finished page, the client's listener loads a bundled script into the view.
 * Callers add URL and error hooks through the two setters, which pass them on to the client.
 */
package cn.com.obdarix.shuxiaotong.support.jssupport

import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment
import cn.com.obdarix.shuxiaotong.support.environment.appVersion

class IKBWebViewConfig {

    val webView: WebView
    private val webViewClient = IKBWebViewClient()

    constructor(webView: WebView) {
        this.webView = webView
        this.webView.webViewClient = webViewClient
        // Page scripts reach the JSSupport object under the global name nativeFun. JavaScript is
        // turned on a few lines below.
        this.webView.addJavascriptInterface(JSSupport(webView), "nativeFun")
        this.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        this.webView.isHorizontalScrollBarEnabled = true

        val websettings = this.webView.settings
        websettings.loadWithOverviewMode = true
        websettings.useWideViewPort = true
        websettings.javaScriptEnabled = true
        websettings.builtInZoomControls = true
        websettings.displayZoomControls = false
        websettings.domStorageEnabled = true
        websettings.defaultTextEncodingName = "UTF-8"
        websettings.useWideViewPort = true
        // Pages are always fetched from the network and never served from the WebView cache.
        websettings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop on, hence the version check.
            websettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //添加userAgent
        val userAgent = AppEnvironment.buildUserAgent() + websettings.getUserAgentString()
        websettings.userAgentString = userAgent
        // The version cookie is set only once, when this config is built.
        setCookies(listOf(".example" to "appversion=${webView.context.appVersion}"))
        webViewClient.setPageFinishListener(object : IKBWebViewClient.PageFinishListener {
            override fun onPageLoaded(view: WebView?, url: String?) {
                // Runs after every page load. If view is null, nothing is loaded.
                view?.webViewLoadLocalJs("jssupport/nativeOS.js")
            }
        })
    }



    fun setShouldOverrideUrlBlock(block: ShouldOverrideUrlBlock?) {
        webViewClient.setShouldOverrideUrlBlock(block)
    }

    fun setReceivedErrorBlock(block: ReceivedErrorBlock) {
        webViewClient.setReceivedErrorBlock(block)
    }


    @Suppress("DEPRECATION")
    fun setCookies(cookie: List<Pair<String, String>>) {
        // The sync manager must be created before getInstance is called below.
        CookieSyncManager.createInstance(webView.context)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        //移除会话Cookie
        cookieManager.removeSessionCookie()
        for (item in cookie) {
            cookieManager.setCookie(item.first, item.second) //注意第2个参数只能为字符串
        }
        val synManager: CookieSyncManager = CookieSyncManager.getInstance()
        // Flushes the cookie store so the new cookies are written.
        synManager.sync()
    }
}
