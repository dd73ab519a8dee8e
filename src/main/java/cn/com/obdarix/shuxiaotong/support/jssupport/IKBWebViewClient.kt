/*
 * Wraps WebView callbacks so the web layer can watch page loads, loading errors and URL
 * navigation, while every event still reaches a fallback handler. Each override first runs any
 * hook registered through the setters. It then sends the event to the delegate client if one is
 * present, or to the default WebViewClient behavior if not. Each hook is a single slot, so
 * registering again replaces the previous hook. IKBWebViewConfig owns an instance of this client
 * and passes hooks to it.
 */
package cn.com.obdarix.shuxiaotong.support.jssupport

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Receives the view, the error code, the description and the failing URL, in the same order as
 * onReceivedError.
 */
typealias ReceivedErrorBlock = (WebView?, Int, String?, String?) -> Unit
/**
 * Returns true to mark the URL as handled, which stops the view from loading it.
 */
typealias ShouldOverrideUrlBlock = (WebView?, String?) -> Boolean

internal class IKBWebViewClient : WebViewClient() {

    /**
     * Holds at most one listener, so a second setPageFinishListener call replaces the first.
     */
    private var pageFinishListener: PageFinishListener? = null
    private var shouldOverrideUrlBlock: ShouldOverrideUrlBlock? = null
    private var receivedErrorBlock: ReceivedErrorBlock? = null

    /*xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx委托链xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx*/
    private var delegate: WebViewClient? = null

    /**
     * Used by every callback to choose between the delegate and the superclass.
     */
    fun hasDelegate() = delegate != null

    @Override
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // delegate is a mutable property, so it cannot be smart-cast after the check and is read
        // again with !!.
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.doUpdateVisitedHistory(view, url, isReload)
        else
            super.doUpdateVisitedHistory(view, url, isReload)
    }

    @Override
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onFormResubmission(view, dontResend, resend)
        else
            super.onFormResubmission(view, dontResend, resend)
    }

    @Override
    override fun onLoadResource(view: WebView?, url: String?) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onLoadResource(view, url)
        else
            super.onLoadResource(view, url)
    }

    @Override
    override fun onPageFinished(view: WebView?, url: String?) {
        // The listener runs before the delegate or default handler, once for every call, so a page
        // that finishes more than once notifies it more than once.
        pageFinishListener?.onPageLoaded(view, url)
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onPageFinished(view, url)
        else
            super.onPageFinished(view, url)
    }

    @Override
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onPageStarted(view, url, favicon)
        else
            super.onPageStarted(view, url, favicon)
    }

    @Override
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // The error block only observes the error. The error still goes on to the delegate or
        // default handler afterwards.
        receivedErrorBlock?.invoke(view, errorCode, description, failingUrl)
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onReceivedError(view, errorCode, description, failingUrl)
        else
            super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Override
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onReceivedHttpAuthRequest(view, handler, host, realm)
        else
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @Override
    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onReceivedLoginRequest(view, realm, account, args)
        else
            super.onReceivedLoginRequest(view, realm, account, args)
    }

    @Override
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // SSL errors get no extra handling here. Without a delegate, the default handler decides
        // what happens.
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onReceivedSslError(view, handler, error)
        else
            super.onReceivedSslError(view, handler, error)
    }

    @Override
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onScaleChanged(view, oldScale, newScale)
        else
            super.onScaleChanged(view, oldScale, newScale)
    }

    @Override
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        if (this@IKBWebViewClient.hasDelegate())
            delegate!!.onUnhandledKeyEvent(view, event)
        else
            super.onUnhandledKeyEvent(view, event)
    }

    @Override
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // Returns whatever the chosen handler returns. A null response lets the view load the URL
        // itself.
        return if (this@IKBWebViewClient.hasDelegate()) delegate!!.shouldInterceptRequest(
            view,
            url
        ) else super.shouldInterceptRequest(view, url)
    }

    @Override
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return if (this@IKBWebViewClient.hasDelegate()) delegate!!.shouldOverrideKeyEvent(
            view,
            event
        ) else super.shouldOverrideKeyEvent(view, event)
    }

    @Override
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A missing block counts as false. Example: if the block returns true, the method returns
        // true and neither the delegate nor the default runs. If the block is null or returns
        // false, the answer from the delegate or the default is used.
        val shouldOverride: Boolean = shouldOverrideUrlBlock?.invoke(view, url) ?: false
        return if (shouldOverride) true else if (this@IKBWebViewClient.hasDelegate()) delegate!!.shouldOverrideUrlLoading(
            view,
            url
        ) else super.shouldOverrideUrlLoading(view, url)
    }


    /*xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx数据监听与修改xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx*/
    fun setPageFinishListener(pageFinishListener: PageFinishListener) {
        this.pageFinishListener = pageFinishListener
    }

    /**
     * Passing null clears the block, so URLs fall through to the delegate or the default.
     */
    fun setShouldOverrideUrlBlock(block: ShouldOverrideUrlBlock?) {
        shouldOverrideUrlBlock = block
    }

    /**
     * Replaces any earlier error block. It takes no null, so the block cannot be cleared this way.
     */
    fun setReceivedErrorBlock(block: ReceivedErrorBlock) {
        receivedErrorBlock = block
    }

    /**
     * Called with the view and URL that onPageFinished reports.
     */
    interface PageFinishListener {
        fun onPageLoaded(view: WebView?, url: String?)
    }
}
