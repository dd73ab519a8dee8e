/*
 * Draws the gesture lock's points as thin outlined rings that scale with the radius they are
 * given. Untouched points are a grey empty ring, pressed points are blue with a filled centre dot,
 * and points of a rejected gesture are red with the same dot. The connecting line follows the blue
 * or the red.
 */
package cn.com.obdarix.shuxiaotong.support.gesturelockview.painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Painter of the full-screen gesture lock: outlined rings with a filled centre once touched, blue
 * while drawing and red for a rejected gesture.
 */
class JDFinancePainter : Painter() {

    private val normalColor = Color.parseColor("#FFC8CDD6")
    private val pressColor = Color.parseColor("#FF3399FF")
    private val errorColor = Color.parseColor("#FFF25757")

    override fun drawNormalPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        // The ring's stroke is a twelfth of the radius, so a 36px point gets a 3px ring.
        circle(canvas, x, y, radius, normalColor, Paint.Style.STROKE, radius / 12f)
    }

    override fun drawPressPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        circle(canvas, x, y, radius, pressColor, Paint.Style.STROKE, radius / 12f)
        // The centre dot is a third of the radius: 12px for a 36px point.
        circle(canvas, x, y, radius / 3f, pressColor, Paint.Style.FILL)
    }

    override fun drawErrorPoint(canvas: Canvas, x: Float, y: Float, radius: Float) {
        circle(canvas, x, y, radius, errorColor, Paint.Style.STROKE, radius / 12f)
        circle(canvas, x, y, radius / 3f, errorColor, Paint.Style.FILL)
    }

    override fun lineColor(error: Boolean): Int = if (error) errorColor else pressColor
}
