/*
 * Application base that sets up logging, vector drawables, SafeKeyStore and ARouter when the
 * process starts; subclasses must call super.onCreate to get them.
 */
package cn.com.obdarix.shuxiaotong.support.application

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger

open class ApplicationBase: MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Returning false for every priority means this adapter never writes to Logcat.
                return false
            }

            override fun log(priority: Int, tag: String?, message: String) {
                Log.d(tag, message)
            }
        })

        val logger = CsvFormatStrategy.newBuilder()
                .build()

        Logger.addLogAdapter(object : DiskLogAdapter(logger) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Only priorities above WARN, that is ERROR and ASSERT, are written to disk in CSV
                // form.
                return priority > Log.WARN
                // debug level = 3
            }
        })
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        SafeKeyStore.init(applicationContext)
        ARouter.init(this)
    }}
