/*
 * Supplies the dialog's point and line look to GestureLockView: an untouched point is a filled dot
 * of half the radius, touched and error points fill the full radius, and the line takes the color
 * of the points in the matching state.
 */
package cn.com.obdarix.shuxiaotong.support.gesturelockview.painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Painter of the small gesture dialog: solid dots that grow when touched, orange while drawing and
 * red for a rejected gesture.
 */
class JDFinanceDialogPainter : Painter() {

    /**
     * Colors are parsed once, when the painter is built.
     */
    private val normalColor = Color.parseColor("#FFDADDE3")
    private val pressColor = Color.parseColor("#FFFF8A3D")
    private val errorColor = Color.parseColor("#FFE53935")

    override fun drawNormalPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        circle(canvas, x, y, radius / 2f, normalColor, Paint.Style.FILL)
    }

    override fun drawPressPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        circle(canvas, x, y, radius, pressColor, Paint.Style.FILL)
    }

    override fun drawErrorPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        circle(canvas, x, y, radius, errorColor, Paint.Style.FILL)
    }

    override fun lineColor(error: Boolean): Int = if (error) errorColor else pressColor
}
