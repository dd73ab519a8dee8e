/*
 * Finds module lifecycle classes in the app's manifest meta-data. parseAppLives reads the
 * package's meta-data bundle and treats each key whose value is "ModuleLife" as a fully qualified
 * class name. It builds one instance per key by reflection and returns them unsorted.
 */
package cn.com.obdarix.shuxiaotong.support.applife

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class ManifestParser(private val context:Context) {

    companion object {

        /**
         * The class needs a public no-argument constructor. A missing class becomes
         * IllegalArgumentException, a failed construction becomes RuntimeException, and a class
         * that doesn't implement IAppLife fails the cast with ClassCastException.
         */
        private fun instantiate(className: String): IAppLife {
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException(e)
            }

            val obj = try {
                clazz.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }

            return obj as IAppLife
        }
    }

    fun parseAppLives(): MutableList<IAppLife> {
        val appLives = mutableListOf<IAppLife>()
        try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData

            // With no meta-data at all, the result is an empty list, which the delegate then
            // skips.
            if (metaData != null) {
                for (key in metaData.keySet()) {
                    // Meta-data entries whose value is "ModuleLife" name an IAppLife class
                    if ("ModuleLife" == metaData.get(key)) {
                        val iAppLife: IAppLife = instantiate(key)
                        appLives.add(iAppLife)
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // This is reached only if the app's own package name can't be resolved, and it is
            // rethrown as unchecked.
            throw RuntimeException("", e)
        }

        return appLives
    }
}
