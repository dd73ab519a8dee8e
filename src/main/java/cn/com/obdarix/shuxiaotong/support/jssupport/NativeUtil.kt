/*
 * Loads JavaScript from the app's assets into a WebView. assetFile2Str reads an asset as text,
 * drops comment-only lines and joins the rest with no line breaks. webViewLoadLocalJs then runs
 * the result through a javascript: URL. Any read failure is printed and yields null, so nothing is
 * loaded.
 */
package cn.com.obdarix.shuxiaotong.support.jssupport

import android.content.Context
import android.webkit.WebView

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun WebView.webViewLoadLocalJs(path: String) {
    context.assetFile2Str(path)?.let {
        loadUrl("javascript:$it")
    }
}
fun Context.assetFile2Str(urlStr: String): String? {
    var stream: InputStream? = null
    var resultStr: String? = null
    try {
        stream = assets.open(urlStr)
        stream?.run {
            val bufferedReader = BufferedReader(InputStreamReader(this))
            val sb = StringBuilder()
            var res: String?
            do {
                res = bufferedReader.readLine()
                res?.run {
                    // Only lines that start with // after optional whitespace are dropped. For
                    // example, "  // note" is skipped while "f(); // note" is kept whole.
                    if (!this.contains("^\\s*\\/\\/.*".toRegex())) {
                        sb.append(this)
                    }
                }
            } while (res != null)
            bufferedReader.close()
            close()
            resultStr = sb.toString()
        } ?: run {
            // A null stream is turned into an exception so that it takes the same catch path, and
            // the function returns null.
            throw NullPointerException()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            // On success the stream is already closed. This second close covers the failure path,
            // and any IOException from it is ignored.
            stream?.close()
        } catch (e: IOException) {
        }

    }

    return resultStr
}
