/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager. Showing first makes
 * the target view focusable and focused; hiding uses the window token of the focused view or the
 * decor view.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * 让view获得焦点并弹出软键盘
     */
    @JvmStatic
    fun showSoftInput(activity: Activity, view: View) {
        // requestFocus fails on a view that is not focusable, so both flags are set first.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 收起当前焦点所在窗口的软键盘
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
