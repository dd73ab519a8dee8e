/*
 * Converts dp to pixels at the display density: 10 dp at density 2.75 gives 27.5, plus 0.5,
 * truncated to 28.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.content.Context

object UnitConvertUtil {

    /**
     * dp转像素，四舍五入
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
