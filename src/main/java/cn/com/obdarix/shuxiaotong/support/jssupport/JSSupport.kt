/*
 * Exposes native actions to page JavaScript through methods marked for the WebView JavaScript
 * bridge. Each method hands its work to runWhenHostValid, which posts it to the WebView's message
 * queue and runs it only after checking the page's current URL. Most methods then delegate to the
 * shared, replaceable handlers in JSSupportCustom, while toast shows its message directly. The
 * WebView is held only through a soft reference, so once it has been reclaimed every call is
 * dropped.
 */
package cn.com.obdarix.shuxiaotong.support.jssupport

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

import java.lang.ref.SoftReference

class JSSupport(webView: WebView) {
    /**
     * A soft reference means the bridge does not keep the WebView alive, so every use must allow
     * get() to return null, and in that case the call does nothing.
     */
    private val webViewRef = SoftReference(webView)
    @JavascriptInterface
    fun close() {
        runWhenHostValid {
            JSSupportCustom.closeHandler()
        }
    }
    @JavascriptInterface
    fun share(platform: String, title: String, desc: String, img: String, url: String) {
        runWhenHostValid {
            JSSupportCustom.shareHandler(platform, title, desc, img, url)
        }
    }

    @JavascriptInterface
    fun toast(string: String) {
        runWhenHostValid {
            // The reference is read again inside the posted block, so a WebView reclaimed after
            // the check leads to no toast rather than an error.
            webViewRef.get()?.let {
                it.context?.let {
                    IKBToast.show(it, string)
                }
            }
        }
    }

    @JavascriptInterface
    fun login() {
        runWhenHostValid {
            JSSupportCustom.loginHandler()
        }
    }

    @JavascriptInterface
    fun networkReachability(url: String) {
        runWhenHostValid {
            JSSupportCustom.networkReachabilityHandler(url)
        }
    }

    @JavascriptInterface
    fun onEvent(eventId: String, eventName: String) {
        runWhenHostValid {
            JSSupportCustom.onEventHandler(eventId, eventName)
        }
    }

    @JavascriptInterface
    fun playVideo(mongoId: String, pic: String) {
        runWhenHostValid {
            // The context is null if the WebView was reclaimed, and the default handler then shows
            // nothing.
            JSSupportCustom.playVideoHandler(webViewRef.get()?.context,mongoId, pic)
        }
    }

    private  fun runWhenHostValid(action: () -> Unit) {
        // Only call action if the host of the current web page is trusted.

        webViewRef.get()?.run {
            // Bridge calls arrive off the UI thread. Posting moves both the URL check and the
            // action onto the WebView's thread, and the URL checked is the one current when the
            // block runs, not when JavaScript made the call.
            post {
                // A blank URL, such as before any page has loaded, skips the action.
                if (url.isNotBlank()) {
                    val uri = Uri.parse(url)
                    // Scheme must be https; host match ignores case and must be exact, so plain-http
                    // pages, subdomains or other hosts are ignored without error.
                    if (uri.scheme.equals("https", true) && uri.host.equals("trusted-site.example", true)) {
                        action()
                    }
                }
            }
        }
    }
}
