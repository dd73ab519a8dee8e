/*
 * Renders a view into a new bitmap for saving or sharing. A container is sized by its lowest
 * child, so content beyond the visible area is included.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object ConvertUtils {

    /**
     * 把view（可滚动容器取全部内容的高度）画成一张图，白色底；尺寸为0时返回null
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap? {
        var height = view.height
        if (view is ViewGroup) {
            height = 0
            for (i in 0 until view.childCount) {
                // Example: a container 800 px tall whose last child ends at 2400 with 16 px bottom
                // padding gives 2416. The max with view.height below keeps short content from
                // shrinking the image.
                height = maxOf(height, view.getChildAt(i).bottom + view.paddingBottom)
            }
            height = maxOf(height, view.height)
        }
        if (view.width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A new ARGB_8888 bitmap starts transparent, so the white fill shows wherever the view
        // draws nothing.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
