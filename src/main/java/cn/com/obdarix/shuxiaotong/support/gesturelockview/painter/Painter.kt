/*
 * Subclasses implement one drawing method per point state plus the line colour. lineWidth defaults
 * to a sixth of the radius, and circle gives every subclass one shared anti-aliased Paint to draw
 * with.
 */
package cn.com.obdarix.shuxiaotong.support.gesturelockview.painter

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Draws the points and the connecting line of a GestureLockView. A point is drawn in one of three
 * states: normal (not touched), pressed (part of the gesture) or error (a rejected gesture).
 */
abstract class Painter {

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun drawNormalPoint(canvas: Canvas, x: Float, y: Float, radius: Float)

    abstract fun drawPressPoint(canvas: Canvas, x: Float, y: Float, radius: Float)

    abstract fun drawErrorPoint(canvas: Canvas, x: Float, y: Float, radius: Float)

    /** Colour of the line between pressed points; [error] while a rejected gesture is shown. */
    abstract fun lineColor(error: Boolean): Int

    /**
     * A 36px point gives a 6px line; subclasses may override this.
     */
    open fun lineWidth(radius: Float): Float = radius / 6f

    /**
     * Colour, style and stroke width are set on every call, so settings from the previous circle
     * never carry over to the next. A stroke of 0 draws a one-pixel hairline with STROKE and is
     * ignored with FILL.
     */
    protected fun circle(canvas: Canvas, x: Float, y: Float, radius: Float, color: Int, style: Paint.Style, stroke: Float = 0f) {
        paint.color = color
        paint.style = style
        paint.strokeWidth = stroke
        canvas.drawCircle(x, y, radius, paint)
    }
}
