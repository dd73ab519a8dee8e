/*
 * Loads typefaces from app assets by path and caches each loaded one in a process-wide map.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview

import android.content.Context
import android.graphics.Typeface

object FontCache {
    private val typefaceCache = HashMap<String, Typeface>()

    fun loadTypeface(context: Context, fontName: String): Typeface? {
        var typeface = typefaceCache[fontName]
        if (typeface == null) {
            typeface = try {
                Typeface.createFromAsset(context.assets, fontName)
            } catch (e: Exception) {
                // Failures return null and are not cached, so a missing font is tried again on
                // every call.
                return null
            }
            typefaceCache[fontName] = typeface!!
        }
        return typeface
    }
}
