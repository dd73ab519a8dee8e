/*
 * Extension helpers that resolve a color against the activity theme when the API level allows, and
 * read a view's string with an empty fallback.
 */
package cn.com.obdarix.shuxiaotong.support.resouce

import android.app.Activity
import android.os.Build
import android.view.View

fun Activity.resourceColor(color: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        resources.getColor(color, theme)
    else
        resources.getColor(color)
}

fun View.getString(resId: Int): String {
    // Yields an empty string when the view has no context.
    return context?.getString(resId) ?: ""
}
