/*
 * Touch events feed hitTest, which appends the point under the finger to selected and reports
 * progress; onDraw paints lines between selected centers, a trailing line to the finger while
 * drawing, and every point through the Painter. Centers and radius are recomputed on each size
 * change. The error flag and a delayed clearTask decide how long a finished gesture stays and in
 * which color, and the view claims the touch stream while a gesture is drawn.
 */
package cn.com.obdarix.shuxiaotong.support.gesturelockview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.com.obdarix.shuxiaotong.support.gesturelockview.listener.OnGestureLockListener
import cn.com.obdarix.shuxiaotong.support.gesturelockview.painter.JDFinancePainter
import cn.com.obdarix.shuxiaotong.support.gesturelockview.painter.Painter

/**
 * A 3x3 gesture lock. Points are numbered 0 to 8 row by row; a gesture is reported as the string of
 * the touched points in order (for example "0125"), so its length is the number of points. A point
 * jumped over on a straight line between two touched points is taken in as well. The drawn gesture
 * stays on screen after the finger is lifted until the screen calls clearView, reset, shake or
 * showErrorStatus.
 */
class GestureLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var painter: Painter = JDFinancePainter()
    private var listener: OnGestureLockListener? = null

    /**
     * Centers of the nine points in pixels, filled in by onSizeChanged; before that all sit at 0,
     * 0.
     */
    private val centers = Array(9) { PointF() }
    private var radius = 0f
    /**
     * Touched point indices in touch order, without duplicates; the gesture string is built from
     * this list.
     */
    private val selected = ArrayList<Int>()
    private var drawing = false
    private var error = false
    private var touchX = 0f
    private var touchY = 0f

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * One shared Runnable, so removeCallbacks can cancel a pending clear before a new one is
     * posted.
     */
    private val clearTask = Runnable { clearView() }

    fun setPainter(painter: Painter) {
        this.painter = painter
        invalidate()
    }

    fun setGestureLockListener(listener: OnGestureLockListener?) {
        this.listener = listener
    }

    /** Removes the drawn gesture at once. */
    fun clearView() {
        removeCallbacks(clearTask)
        selected.clear()
        drawing = false
        error = false
        invalidate()
    }

    /** Removes the drawn gesture after [delayMillis]. */
    fun reset(delayMillis: Long) {
        removeCallbacks(clearTask)
        postDelayed(clearTask, delayMillis)
    }

    /** Shows the drawn gesture in the error state for [delayMillis], then removes it. */
    fun showErrorStatus(delayMillis: Long) {
        error = true
        invalidate()
        reset(delayMillis)
    }

    /** Rejects the drawn gesture: shows it in the error state, shakes the view, then removes it. */
    fun shake() {
        // The error state lasts exactly as long as the shake, so the gesture disappears as the
        // view settles; the offsets are in pixels.
        showErrorStatus(SHAKE_DURATION)
        ObjectAnimator.ofFloat(this, "translationX", 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f)
            .setDuration(SHAKE_DURATION)
            .start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentWidth = w - paddingLeft - paddingRight
        val contentHeight = h - paddingTop - paddingBottom
        // The grid is a centered square of the smaller content side, split into three cells. A 300
        // x 300 view with no padding gives cells of 100, a radius of 30 and centers at 50, 150 and
        // 250 on each axis, so point 4 sits at 150, 150.
        val side = minOf(contentWidth, contentHeight).toFloat()
        val cell = side / 3f
        val left = paddingLeft + (contentWidth - side) / 2f
        val top = paddingTop + (contentHeight - side) / 2f
        radius = cell * 0.3f
        for (i in 0 until 9) {
            centers[i].set(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines are drawn before the points so each point is painted over the line ends.
        if (selected.isNotEmpty()) {
            linePaint.color = painter.lineColor(error)
            linePaint.strokeWidth = painter.lineWidth(radius)
            for (i in 1 until selected.size) {
                val from = centers[selected[i - 1]]
                val to = centers[selected[i]]
                canvas.drawLine(from.x, from.y, to.x, to.y, linePaint)
            }
            if (drawing) {
                val last = centers[selected.last()]
                canvas.drawLine(last.x, last.y, touchX, touchY, linePaint)
            }
        }
        for (i in 0 until 9) {
            val c = centers[i]
            // Selected points use the error look while error is set and the pressed look
            // otherwise.
            when {
                !selected.contains(i) -> painter.drawNormalPoint(canvas, c.x, c.y, radius)
                error -> painter.drawErrorPoint(canvas, c.x, c.y, radius)
                else -> painter.drawPressPoint(canvas, c.x, c.y, radius)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch cancels any pending clear and wipes the previous gesture and its
                // error state before drawing starts.
                clearView()
                drawing = true
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onGestureStart()
                hitTest(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (drawing) hitTest(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (drawing) {
                drawing = false
                invalidate()
                listener?.onGestureComplete(gesture())
            }
        }
        // Redrawn on every event so the trailing line follows the finger.
        invalidate()
        return true
    }

    private fun gesture(): String = selected.joinToString("")

    private fun hitTest(x: Float, y: Float) {
        for (i in 0 until 9) {
            // At most one point is added per call: the lowest-index unselected point whose circle
            // contains the touch.
            if (selected.contains(i)) continue
            val dx = centers[i].x - x
            val dy = centers[i].y - y
            if (dx * dx + dy * dy <= radius * radius) {
                if (selected.isNotEmpty()) {
                    // A point exactly between the last one and this one (same row, column or
                    // diagonal) is passed over by the finger and joins the gesture.
                    val last = selected.last()
                    val sum = last + i
                    // Even row and column sums mean a grid point lies midway: from 0 to 8 the sum
                    // 8 gives middle 4, from 1 to 7 the middle is also 4, and from 0 to 5 the sum
                    // is odd, so nothing is added.
                    if (sum % 2 == 0 && (last % 3 + i % 3) % 2 == 0 && (last / 3 + i / 3) % 2 == 0) {
                        val middle = sum / 2
                        if (middle != last && !selected.contains(middle)) selected.add(middle)
                    }
                }
                selected.add(i)
                listener?.onGestureProgress(gesture())
                return
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending clear so it doesn't run after the view leaves the window.
        removeCallbacks(clearTask)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SHAKE_DURATION = 400L
    }
}
