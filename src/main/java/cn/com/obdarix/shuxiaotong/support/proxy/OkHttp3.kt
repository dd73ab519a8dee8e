/*
 * Performs blocking HTTP GET requests through one lazily built, shared OkHttp client that logs
 * full request and response bodies and times out after 10 seconds on connect and on read.
 */
package cn.com.obdarix.shuxiaotong.support.proxy

import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

internal object OkHttp3 {
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        //输入见日志
        val logger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Logger.d(message)
        })
        //配置输出级别
        logger.setLevel(HttpLoggingInterceptor.Level.BODY)
        builder.addInterceptor(logger).connectTimeout(10, TimeUnit.SECONDS)
        //超时时间 设置为10秒
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun execute(url: String): Response? {
        try {
            val request = Request.Builder()
                .url(url).build()
            return client.newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
