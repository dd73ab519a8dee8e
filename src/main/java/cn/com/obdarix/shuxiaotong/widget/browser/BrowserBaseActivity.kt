/*
 * Base screen for an in-app web browser. Subclasses supply the start address, an apsid value and
 * cookies, and onCreate wires the WebView, title bar and JavaScript bridge handlers. A navigation
 * whose address does not contain the start page's path goes to UrlService, which may open a native
 * screen; if that happens within two seconds of creation, the browser closes itself. Page file
 * inputs launch an image chooser, and the picked URIs come back through onActivityResult to
 * whichever WebView callback is stored. Pages can also pass base64 image data, which is decoded,
 * written as JPEG under DCIM and added to the media store.
 */
package cn.com.obdarix.shuxiaotong.widget.browser

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast

import cn.com.obdarix.shuxiaotong.router.service.UrlService
import cn.com.obdarix.shuxiaotong.router.service.UserService
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.jssupport.IKBWebViewConfig
import cn.com.obdarix.shuxiaotong.support.jssupport.JSSupportCustom
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.setLoadAndRetry
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.NetUtils
import cn.com.obdarix.shuxiaotong.widget.R

import com.alibaba.android.arouter.launcher.ARouter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

abstract class BrowserBaseActivity : BaseActivity() {

    /**
     * Second left title icon, visible only while the WebView has back history. It is assigned in
     * onCreate after the network check, so refreshCloseButton must not run before that point.
     */
    private lateinit var ivTitleIconSecond: ImageView

    /**
     * Set by the JS login handler just before login is requested; when invoked it reapplies the
     * cookies and reloads the current page.
     */
    var loginCallback: (() -> Unit)? = null

    /** 首个页面加载的时间 */
    var loadFirstPageTime: Long = 0

    /**
     * Looked up with findViewById on every access, so it is usable only after setContentView in
     * onCreate.
     */
    protected val titleBar: TitleBar
        get() = findViewById(R.id.titleBar)

    protected val webView: WebView
        get() = findViewById<SXTWebView>(R.id.webView)

    /**
     * Resolved through ARouter on first use and then reused for every override check.
     */
    val urlService: UrlService by lazy {
        ARouter.getInstance().navigation(UrlService::class.java)
    }

    /** 当前页面的地址 */
    protected abstract fun originUrl(): String?

    protected abstract fun apsid(): String?

    private val FILECHOOSER_RESULTCODE = 1

    /**
     * Pending callback from the older single-file chooser path; it is cleared once a result is
     * delivered.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser; onActivityResult serves it before the older one and
     * clears it after delivery.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Ignores other request codes and returns early when no chooser callback is waiting. A
     * canceled result or a missing intent yields null for the older callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return
        }
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return
        }
        val result = if (intent == null || resultCode != Activity.RESULT_OK) {
            null
        } else {
            intent.data
        }


        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent)
        }else if (mUploadMessage != null) {
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        }
    }


    /**
     * Builds the URI array: empty when canceled or without an intent, every clip item for a
     * multi-select, and only the single data URI whenever dataString is set, replacing any clip
     * list. Example: two clip items and no dataString give an array of two.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return
        }

        var results: Array<Uri> = arrayOf()

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val clipData = intent.clipData
                if (clipData != null) {
                    val mutableList = mutableListOf<Uri>()
                    for (index in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(index)
                        val uri = item.uri
                        mutableList.add(uri)
                    }
                    results = mutableList.toTypedArray()
                }
                val originDataString = intent.dataString
                if (null != originDataString) {
                    val uri = Uri.parse(originDataString)
                    results = arrayOf(uri)
                }
            }
        }

        // Even an empty array completes the request, and clearing the field leaves room for the
        // next chooser.
        mUploadCallbackAboveL?.onReceiveValue(results)
        mUploadCallbackAboveL = null
    }

    /** 后退键点击事件判断  */
    override fun onBackPressed() {
        // With no connection the screen closes at once instead of walking back through the
        // history.
        if (!NetUtils(applicationContext).isNetworkConnected()) {
            finish()
            return
        }
        if (webView.canGoBack()) {
            webView.goBack()
            refreshCloseButton()
        } else {
            // Same result code that the second title icon sets before finishing.
            setResult(9001)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_activity_browser)
        // Reference time for the two-second rule in the URL override block below.
        loadFirstPageTime = System.currentTimeMillis()
        titleBar.title = title.toString()
        titleBar.setLeftIconClickListener { onBackPressed() }
        titleBar.setLeftSecondIconClickListener  { setResult(9001); finish() }


        // With no network a toast is shown and the rest of setup is skipped.
        if (!NetUtils(applicationContext).isNetworkConnected()) {
            IKBToast.show(this, getString(R.string.resource_component_no_network))
            // finish() does not stop onCreate, so it returns here: a closing screen sets up nothing.
            finish()
            return
        }
        ivTitleIconSecond = titleBar.findViewById(R.id.ivTitleIconSecond)
        refreshCloseButton()

        val webViewConfig = IKBWebViewConfig(webView)
        webViewConfig.setCookies(getCookies())
        // Returns false, so the WebView loads the page itself, when the target contains the start
        // page's path or is null. Otherwise it returns whether UrlService opened the address
        // natively, so true cancels the WebView load.
        webViewConfig.setShouldOverrideUrlBlock(shouldOverrideUrlBlock@{ _, url ->
            val compareRes = urlContainsPathOf(originUrl(), url)

            if (compareRes) return@shouldOverrideUrlBlock false
            if (url == null) return@shouldOverrideUrlBlock false
            //表示可以识别跳转到特定的界面,那么这个webview界面就要关闭
            val openedNatively = urlService.openNative(url)
            if (openedNatively) {
                //若该界面大于2秒就不关闭
                val currentTime:Long = System.currentTimeMillis()
                val leavePageTime = currentTime - loadFirstPageTime
                // Example: a native screen opened 1500 ms after creation finishes this one with no
                // animation; at 2500 ms the browser stays behind it. Posting lets the override
                // callback return before finish runs.
                if(leavePageTime <= 2 * 1000){
                    webViewConfig.webView.post {
                        finish()
                        overridePendingTransition(-1, -1)
                    }
                }
            }
            openedNatively
        })
        // On a load error, shows a retry control in the WebView's parent, which must be a
        // ViewGroup. Tapping it reloads the current url and resets the retry state.
        webViewConfig.setReceivedErrorBlock { view, errorCode, description, failingUrl ->
            runOnUiThread {
                if (view != null) {
                    val contentView = view.parent as ViewGroup
                    // 网络连接不正确切换出现异常(显示重新加载的控件)
                    contentView.setLoadAndRetry {
                        view.loadUrl(view.url)
                        val contentView1 =
                            view.parent as ViewGroup
                        contentView1.setLoadAndRetry(false, false)
                    }
                    val contentView2 =
                        view.parent as ViewGroup
                    contentView2.setLoadAndRetry(false, true)
                }
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                webPageTitleArrive(title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Above 90 percent the page counts as loaded. This can fire several times per
                // page, and each time the close icon is refreshed and the loader hidden.
                if (newProgress > 90) {
                    //加载完毕,关闭进度条
                    refreshCloseButton()
                    findViewById<View>(R.id.loading).visibility = View.GONE
                }
            }

            // A hidden member of WebChromeClient; only older WebViews call it.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                // Kept until onActivityResult delivers the picked image URI.
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                this@BrowserBaseActivity.startActivityForResult(
                    Intent.createChooser(i, resources.getString(R.string.widget_suggest_pic_chooser)),
                    FILECHOOSER_RESULTCODE)
            }

            override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams): Boolean {
                mUploadCallbackAboveL = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                this@BrowserBaseActivity.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE)
                // True tells the WebView that this class now owns filePathCallback and will answer
                // it.
                return true
            }
        })
        //显示加载进度条
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        titleBar.setRightIconClickListener {
            webView.post {
                // Asks the page's own getAppShareData function to run; this screen handles none of
                // its result.
                webView.loadUrl("javascript:window.getAppShareData()")
            }
        }
        // The handlers are assigned through JSSupportCustom, not per instance, so each newly
        // created browser screen replaces the previous screen's handlers.
        JSSupportCustom.loginHandler = {
            loginCallback = {
                webViewConfig.setCookies(getCookies())
                webView.loadUrl(webView.url)
            }
            ARouter.getInstance().navigation(UserService::class.java).login(loginCallback!!)
        }
        JSSupportCustom.closeHandler = {
            finish()
        }
        // Loads the url passed in from the page only while no network is connected.
        JSSupportCustom.networkReachabilityHandler = {url->
            if (!NetUtils(applicationContext).isNetworkConnected()) {
                runOnUiThread {
                    webView?.loadUrl(url)
                }
            }
        }
    }


    /**
     * Hook for subclasses; receives each title the WebView reports, which may be null.
     */
    protected open fun webPageTitleArrive(title: String?){}

    private fun refreshCloseButton() {
        // Shown only while a back step exists.
        val icon = if(webView.canGoBack()){View.VISIBLE}else{View.GONE}
        ivTitleIconSecond.visibility = icon
    }

    internal fun urlContainsPathOf(url: String?, url2: String?): Boolean {
        if (url == null || url2 == null) return false
        val uriA = URI.create(url)
        val uriB = url2
        val pathA = uriA.path
        var equal = uriB.contains(pathA, ignoreCase = true)
        return equal
    }

    /**
     * 保存图片
     * @param bitmap
     * @param bitName
     * @return
     */
    fun saveBitmap(bitmap: Bitmap?, bitName: String): File? {
        // A null bitmap returns null with no file written.
        if (bitmap == null) return null

        var fileName: String?
        var file: File?
        val brand = Build.BRAND
        // One brand, matched exactly, saves into DCIM/Camera; every other device saves into the
        // DCIM root.
        if (brand == "Xiaomi") { // 小米手机
            fileName = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else {
            fileName = Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
        }
        file = File(fileName)

        // An existing file of the same name is deleted, so each save replaces it.
        if (file.exists()) {
            file.delete()
        }

        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // 格式为 JPEG
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush()
                out.close()
                // 插入图库
                val path = file.absolutePath
                // Registers the saved image in MediaStore under bitName as its title.
                MediaStore.Images.Media.insertImage(this.contentResolver, path, bitName, null)
            } else {
                return null
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            out?.close()
        }

        // 发送广播，通知刷新图库的显示
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fileName")))

        // Returned only after a successful compress; every failure path returns null.
        return file
    }

    /**
     *  保存图片
     */
    fun saveImage(data:String) {

        try {
            // Always saves as qr.jpg. Any exception, including a decoding one, ends with the
            // failure toast. Toasts go through runOnUiThread, so callers may call this from any
            // thread.
            val mBitmap: Bitmap? = webData2bitmap(data)
            if (mBitmap != null && saveBitmap(mBitmap, "qr.jpg") != null) {
                runOnUiThread {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
                }
            } else {
                runOnUiThread {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            runOnUiThread {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
        }
    }

    /**
     * Sets the title bar text.
     */
    protected fun setTitle(t:String) {
        titleBar.title = t
    }

    /**
     *  js 传回的 url 地址转 bitmap
     */
    fun webData2bitmap(data : String): Bitmap {

        val mData= data
        // Expects a data URL such as data:image/png;base64,AAAA and decodes the segment between
        // the first and second comma. Input without a comma throws IndexOutOfBoundsException.
        // Undecodable bytes make decodeByteArray return null, which fails when assigned to the
        // non-null Bitmap type.
        val url: String = mData.split(",")[1]
        val mByte: ByteArray = Base64.decode(url, Base64.DEFAULT)
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(mByte, 0, mByte.size)

        return bitmap
    }

    /**
     *  自定义 Cookies
     */
    abstract fun getCookies(): List<Pair<String, String>>
}
