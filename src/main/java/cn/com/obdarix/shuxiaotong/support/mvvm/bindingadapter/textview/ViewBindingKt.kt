/*
 * Extension functions that set a TextView's typeface from an asset font path and set its enabled
 * flag.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview

import android.widget.TextView

fun TextView.setTypeFont(font_path: String) {
    typeface = FontCache.loadTypeface(context, font_path)
}

fun TextView.setTextEnable(enabled: Boolean) {
    isEnabled = enabled;
}
