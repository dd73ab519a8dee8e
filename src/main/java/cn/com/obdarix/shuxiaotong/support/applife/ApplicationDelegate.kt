/*
 * Passes the application lifecycle on to every module that ManifestParser finds. attachBaseContext
 * builds and sorts the module list once. onCreate and onTerminate then call each module in that
 * same order. attachBaseContext must therefore run first, or reading the lateinit list throws.
 */
package cn.com.obdarix.shuxiaotong.support.applife

import android.app.Application
import android.content.Context

import java.util.Comparator

object ApplicationDelegate : IAppLife {

    private lateinit var appLives: MutableList<IAppLife>

    override fun attachBaseContext(base: Context) {
        appLives = ManifestParser(base).parseAppLives()

        if (appLives.isNotEmpty()) {
            // Higher priority first
            appLives.sortWith(Comparator { life1, life2 ->
                life2.getPriority() - life1.getPriority()
            })

            for (life in appLives) {
                life.attachBaseContext(base)
            }
        }
    }

    override fun onCreate(application: Application) {
        if (appLives.isNotEmpty())
            for (appLife in appLives) {
                appLife.onCreate(application)
            }
    }

    override fun onTerminate(application: Application) {
        if (appLives.isNotEmpty())
            for (appLife in appLives) {
                appLife.onTerminate(application)
            }

    }

    override fun getPriority(): Int {
        return 0
    }


}
