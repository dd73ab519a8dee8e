/*
 * Draws a seven-column stacked bar chart of a week's learned and learning counts, with a title, a
 * unit label, per-day totals and dates, a baseline and an optional legend. bindWeekData stores the
 * data, picks the vertical scale and view height, then calls requestLayout and invalidate.
 * onMeasure then applies the height, and onDraw renders from those shared fields. onDraw draws
 * nothing until bindWeekData has run once. textPaint, histogramPaint and rect are reused for every
 * shape, so each drawing step resets the color, size, alignment and bounds it needs.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import cn.com.obdarix.shuxiaotong.patriarchcenter.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData
import cn.com.obdarix.shuxiaotong.support.utils.UnitConvertUtil
import kotlin.math.max

class WeekHistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    lateinit var textPaint: TextPaint
    lateinit var histogramPaint: Paint
    lateinit var rect: RectF

    private lateinit var mWeekData: WeekData
    /**
     * Bar width in dp; dpToPx converts it when drawing.
     */
    var itemWidth = 20
    /**
     * View height in dp that onMeasure uses; bindWeekData sets it to 300 with the legend and 270
     * without.
     */
    var totalHeight = 300

    /**
     * When true, bar heights are scaled by unitHeight and kept at least minHeight; set by
     * bindWeekData.
     */
    var scale = false
    /**
     * Height in dp of the tallest bar once scaling is on.
     */
    private val scaleLimit = 125
    var minHeight = 0f
    /**
     * Height in dp of one count; stays 14 unless scaling replaces it with scaleLimit divided by
     * the maximum total.
     */
    var unitHeight = 14f
    /**
     * Left offset in dp of the first column, added after paddingLeft.
     */
    var marginLeft = 30

    var showTips = false


    init {
        initPaints()
    }

    private fun initPaints() {
        setBackgroundResource(R.drawable.patriarch_bg_corner_shape_8dp_ffffff)

        textPaint = TextPaint().apply {
            isAntiAlias = true
        }

        histogramPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        rect = RectF()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Until bindWeekData has assigned the data, reading mWeekData would throw, so nothing is
        // drawn.
        if (!::mWeekData.isInitialized) return
        if (canvas == null) return
        val data = mWeekData
        val contentWidth = canvas.width - paddingLeft - paddingRight
        val contentHeight = canvas.height - paddingTop - paddingBottom

        val textColorPrimary = resources.getColor(R.color.patriarch_primary_text_color)
        textPaint.apply {
            color = textColorPrimary
            typeface = Typeface.DEFAULT_BOLD
        }

        // A centered title is drawn at 16dp and a left-aligned one at 18dp; both use a baseline
        // 40dp from the top.
        if (data.centerTitle) {
            textPaint.textSize = dpToPx(16)
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                data.title,
                contentWidth.toFloat() / 2,
                dpToPx(40),
                textPaint
            )
        } else {
            textPaint.textSize = dpToPx(18)
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(
                data.title,
                paddingLeft + dpToPx(20).toFloat(),
                dpToPx(40),
                textPaint
            )
        }

        val tipTextColor = resources.getColor(R.color.patriarch_tip_text_color)
        textPaint.apply {
            color = tipTextColor
            textSize = dpToPx(12)
            typeface = Typeface.DEFAULT
            textAlign = Paint.Align.LEFT
        }
        canvas.drawText(
            data.unit,
            contentWidth - dpToPx(70),
            dpToPx(40),
            textPaint
        )

        // 计算列间距
        val columnGap = (contentWidth - dpToPx(itemWidth * 7) - dpToPx(12)) / 8
        // Columns start at marginLeft, and each later column shifts by one bar width plus one gap.
        val cornerRadius = dpToPx(4) // 圆角半径

        // Always draws seven columns; missing learned or learning entries count as 0, and a
        // missing date draws as "".
        for (index in 0..6) {

            val o1 = if (data.learned.isNotEmpty()) {
                if (data.learned.size > index) data.learned[index] else 0
            } else 0

            val o2 = if (data.learning.isNotEmpty()) {
                if (data.learning.size > index) data.learning[index] else 0
            } else 0

            rect.left = paddingLeft + dpToPx(marginLeft + itemWidth * index) + index * columnGap
            rect.right = rect.left + dpToPx(itemWidth)
            rect.bottom = dpToPx(217)
            // The stack height is in dp, for example 3 learned plus 2 learning unscaled gives 5 ×
            // 14 = 70dp.
            var heightValue = (o1 + o2) * unitHeight
            heightValue = when {
                heightValue == 0f -> dpToPx(3)
                // 压缩时不低于最小高度
                scale -> if (heightValue < minHeight) minHeight else heightValue
                else -> heightValue
            }
            // Both the total label and the bars measure from this top, so the label sits 3dp above
            // the stack.
            rect.top = (rect.bottom - dpToPx(heightValue.toInt()))

            textPaint.apply {
                color = resources.getColor(R.color.patriarch_primary_text_color)
                textSize = dpToPx(16)
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(
                (o1 + o2).toString(),
                rect.centerX(),
                rect.top - dpToPx(3),
                textPaint
            )

            // 绘制学习中部分的背景柱
            if (o2 > 0) {
                // The learning color fills the whole stack first, and the learned part is then
                // drawn over its lower end, so only the upper learning share stays visible.
                canvas.save()

                rect.top = (rect.bottom - dpToPx(heightValue.toInt()))
                canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)

                histogramPaint.color = Color.parseColor("#EAEFF3")
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, histogramPaint)

                // With no learned part, the rounded bottom corners are squared off so the bar sits
                // flat on the baseline.
                if (o1 == 0) {
                    canvas.drawRect(rect.left, rect.bottom - cornerRadius, rect.right, rect.bottom, histogramPaint)
                }

                canvas.restore()
            }

            // 绘制已学完部分的柱
            if (o1 > 0) {
                canvas.save()

                histogramPaint.color = resources.getColor(R.color.patriarch_circle_progress_color)

                // 计算柱的实际高度
                var blueHeight: Float = o1 * unitHeight

                // 总高度取最小高度时按比例分配
                if (scale && heightValue == minHeight) {
                    // A bar raised to minHeight keeps its proportions. For example, with
                    // unitHeight about 2.02, 1 learned and 2 learning give 6.05, raised to 8, so
                    // the learned part is 8 / 3 × 1 ≈ 2.67, and toInt makes it 2dp.
                    blueHeight = heightValue / (o1 + o2).toFloat() * o1
                }

                // 转为像素单位
                val blueHeightPx = dpToPx(blueHeight.toInt())

                // 如果有学习中的柱，上下都是方形
                if (o2 > 0) {
                    // With learning drawn above, both ends of the learned part are square so it
                    // meets the learning part flush.
                    rect.top = rect.bottom - blueHeightPx
                    canvas.drawRect(rect, histogramPaint)
                } else {
                    // 如果无学习中的柱，上面圆角
                    rect.top = (rect.bottom - blueHeightPx)
                    // The clip keeps the rounded rect within the learned height; a square strip
                    // then fills the bottom corners.
                    canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, histogramPaint)

                    // 绘制底部方形部分
                    canvas.drawRect(rect.left, rect.bottom - cornerRadius, rect.right, rect.bottom, histogramPaint)
                }

                canvas.restore()
            }

            // An empty day gets a stroked stub instead of a bar. Its rect is doubled to twice the
            // corner radius and clipped to the upper half, so only a rounded top outline shows.
            if (o1 == 0 && o2== 0) {
                canvas.save()
                histogramPaint.color = resources.getColor(R.color.patriarch_circle_progress_color)
                histogramPaint.strokeWidth = dpToPx(1)
                histogramPaint.style = Paint.Style.STROKE

                rect.top = rect.bottom - cornerRadius
                canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)
                rect.bottom += cornerRadius.toFloat()
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, histogramPaint)
                rect.bottom -= cornerRadius.toFloat()
                canvas.restore()
                // The fill style is restored so later bars and the legend dots are filled.
                histogramPaint.style = Paint.Style.FILL
            }

            // 绘制日期
            textPaint.apply {
                color = resources.getColor(R.color.patriarch_remark_text_color)
                textSize = dpToPx(12)
            }
            val dateText = if (data.date.size > index) data.date[index] else ""
            canvas.drawText(
                dateText,
                rect.centerX(),
                rect.bottom + dpToPx(20),
                textPaint
            )
        }

        // 绘制底部线条
        histogramPaint.color = resources.getColor(R.color.patriarch_circle_progress_color)
        // rect.bottom still holds the 217dp bar base from the last column, so the baseline runs
        // along the bottom of every bar.
        rect.top = rect.bottom
        rect.bottom = rect.top - dpToPx(1)
        rect.left = paddingLeft + dpToPx(12)
        rect.right = contentWidth - dpToPx(12).toFloat()
        val defaultStrokeWidth = histogramPaint.strokeWidth
        histogramPaint.strokeWidth = dpToPx(1)
        // The line ends at contentWidth and not at rect.right.
        canvas.drawLine(rect.left, rect.top, contentWidth.toFloat(), rect.top, histogramPaint)
        // The previous stroke width is put back after the line is drawn.
        histogramPaint.strokeWidth = defaultStrokeWidth

        if (showTips) {
            histogramPaint.color = Color.parseColor("#EAEFF3")
            // The legend sits near the bottom right of the content area, measured from
            // contentWidth and contentHeight.
            rect.left = contentWidth - dpToPx(128)
            rect.right = rect.left + dpToPx(10)
            rect.top = contentHeight - dpToPx(25)
            rect.bottom = rect.top + dpToPx(10)

            textPaint.textSize = dpToPx(12)
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = resources.getColor(R.color.patriarch_tip_text_color)
            canvas.drawOval(rect, histogramPaint)
            canvas.drawText("学习中", rect.right + dpToPx(6), rect.bottom, textPaint)

            histogramPaint.color = resources.getColor(R.color.patriarch_circle_progress_color)
            // The second legend dot sits 65dp right of the first and keeps the same top and
            // bottom.
            rect.left = rect.left + dpToPx(65)
            rect.right = rect.left + dpToPx(10)
            canvas.drawOval(rect, histogramPaint)
            textPaint.color = resources.getColor(R.color.patriarch_tip_text_color)
            canvas.drawText("已学完", rect.right + dpToPx(6), rect.bottom, textPaint)

        }

    }

    /**
     * The width comes from the parent's size, and the height is always totalHeight dp, whatever
     * the height spec says.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = dpToPx(totalHeight)
        setMeasuredDimension(width, height.toInt())
    }

    /**
     * This must be called before anything is drawn, and calling it again replaces the data and
     * recomputes the scale.
     */
    public fun bindWeekData(weekData: WeekData, showTips: Boolean) {
        this.mWeekData = weekData
        this.showTips = showTips

        var maxValue = 0
        // Finds the largest daily learned plus learning total, reading missing entries as 0, just
        // as onDraw does.
        for (index in 0..6) {
            val val1 = if (weekData.learned.isNotEmpty() && weekData.learned.size > index) weekData.learned[index] else 0
            val val2 = if (weekData.learning.isNotEmpty() && weekData.learning.size > index) weekData.learning[index] else 0

            maxValue = max(maxValue, val1 + val2)
        }

        totalHeight = if (showTips) 300 else 270

        // Totals up to 10 use a fixed 14dp per count, so the tallest bar is at most 140dp. Above
        // 10, the tallest bar is fixed at scaleLimit, so a maximum of 25 gives 125 / 25 = 5dp per
        // count.
        if (maxValue > 10) {
            scale = true
            minHeight = 8f
            unitHeight = scaleLimit.toFloat() / maxValue.toFloat()
        } else {
            scale = false
            minHeight = 0f
            unitHeight = 14f
        }
        // requestLayout makes onMeasure use the new totalHeight, and invalidate redraws with the
        // new data.
        requestLayout()
        invalidate()
    }

    /**
     * All sizes in this view are given in dp and converted through UnitConvertUtil.dp2px.
     */
    private fun dpToPx(value: Int): Float {
        return UnitConvertUtil.dp2px(context, value.toFloat()).toFloat()
    }

}
