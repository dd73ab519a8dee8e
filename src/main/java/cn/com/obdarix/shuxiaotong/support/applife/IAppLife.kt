/*
 * Lifecycle hooks that a module implements so that ApplicationDelegate can call it, ordered by
 * getPriority.
 */
package cn.com.obdarix.shuxiaotong.support.applife

import android.app.Application
import android.content.Context

interface IAppLife {
    fun attachBaseContext(context: Context);
    fun onCreate(application: Application)
    fun onTerminate(application: Application)
    fun getPriority():Int
}
