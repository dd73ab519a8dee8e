package cn.com.obdarix.shuxiaotong.widget.browser

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the in-app browser (id webView in widget_activity_browser); BrowserBaseActivity
 * configures it through IKBWebViewConfig.
 */
class SXTWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
