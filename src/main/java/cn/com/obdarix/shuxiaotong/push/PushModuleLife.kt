/*
 * Hooks the push module into the app-wide lifecycle fan-out: on application create it installs
 * SXTPushManager, and its other callbacks do nothing.
 */
package cn.com.obdarix.shuxiaotong.push

import android.app.Application
import android.content.Context

import cn.com.obdarix.shuxiaotong.support.applife.IAppLife

class PushModuleLife : IAppLife {
    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        SXTPushManager.install(application)
    }

    override fun onTerminate(application: Application) {}

    override fun getPriority(): Int {
        // The delegate runs modules with higher priority first, so this one runs after the user
        // module's 99.
        return 97
    }
}
