/*
 * Installs the process-wide OkDownload instance, built on the application context, which sends its
 * requests through an OkHttp client with long timeouts.
 */
package cn.com.obdarix.shuxiaotong.netlib.download

import android.content.Context
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OKDownLoadUtils {
  @JvmStatic
  fun initDownloader(context: Context) {
    val builder = OkHttpClient().newBuilder()
    // 1000000 ms is about 16.7 minutes, used for both connect and read.
    builder.connectTimeout(1000000, TimeUnit.MILLISECONDS)
    builder.readTimeout(1000000, TimeUnit.MILLISECONDS)
    val factory = DownloadOkHttp3Connection.Factory()
    factory.setBuilder(builder)
    val downloadBuilder = OkDownload.Builder(context.applicationContext)
    downloadBuilder.connectionFactory(factory)
    // OkDownload accepts a custom singleton only before its instance is first created, so call
    // this once, early.
    OkDownload.setSingletonInstance(downloadBuilder.build())
  }
}
