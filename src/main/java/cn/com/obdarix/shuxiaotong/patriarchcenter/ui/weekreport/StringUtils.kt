/*
 * All three functions route to format. It maps null and the empty string to "0" and returns any
 * other text unchanged, including blank text such as " ".
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.text.TextUtils

/**
 * Display helpers for the week report counts: the server sends them as strings and may leave one
 * out, which is shown as "0".
 */
object StringUtils {

    @JvmStatic
    fun format(value: String?): String {
        return if (TextUtils.isEmpty(value)) "0" else value!!
    }

    @JvmStatic
    fun toDisplayText(value: String?): String = format(value)

    @JvmStatic
    fun getTextFromArgs(value: String?): String = format(value)
}
