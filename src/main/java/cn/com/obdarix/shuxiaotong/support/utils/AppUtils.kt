/*
 * Reads the app's version name and compares dotted version strings segment by segment as integers.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.content.Context

object AppUtils {

    /**
     * 当前应用的版本名，取不到时为""
     */
    @JvmStatic
    fun getAppVersionName(context: Context?): String {
        if (context == null) {
            return ""
        }
        return try {
            // Any failure of the package lookup, or a null versionName, gives an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 按数字逐段比较版本号，"1.10" > "1.9"，缺少的段按0计；非数字段按0计
     * @return version1更高为1，相同为0，更低为-1
     */
    @JvmStatic
    fun compare(version1: String?, version2: String?): Int {
        // "1.10" against "1.9" gives 1, because 10 > 9. "1.0" against "1" gives 0, because the
        // missing segment counts as 0. A null version becomes an empty string, which reads as 0.
        val parts1 = (version1 ?: "").trim().split(".")
        val parts2 = (version2 ?: "").trim().split(".")
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val n1 = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val n2 = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (n1 != n2) {
                return if (n1 > n2) 1 else -1
            }
        }
        return 0
    }
}
