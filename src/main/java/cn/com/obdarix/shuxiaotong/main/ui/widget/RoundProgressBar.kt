/*
 * Draws a light gray full ring and, on top of it, an orange arc that starts at the top and sweeps
 * clockwise through progress/max of a full turn. Setting either max or progress redraws the view
 * at once.
 */
package cn.com.obdarix.shuxiaotong.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A round progress ring, drawn around the splash's skip text while the advert counts down.
 */
class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0
        set(value) {
            // The value is clamped against the max in effect at this moment, so set max before
            // progress. For example, with max 100, setting 150 stores 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val ringWidth = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centered on the oval's edge, so insetting by half its width keeps the
        // whole ring inside the view bounds.
        val inset = ringWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawOval(oval, paint)
        // The arc is skipped when max is 0 or less, because the sweep divides by max. For example,
        // progress 25 of max 100 sweeps 90 degrees.
        if (max > 0) {
            paint.color = Color.rgb(0xFF, 0x8A, 0x3D)
            canvas.drawArc(oval, -90f, 360f * progress / max, false, paint)
        }
    }
}
