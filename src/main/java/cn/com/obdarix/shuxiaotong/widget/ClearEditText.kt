/*
 * An EditText whose right compound drawable slot holds a clear icon drawn in code. Changes of text
 * and focus put the icon into the slot or take it out, and a tap released over that slot empties
 * the field. The same drawable instance is reused every time it is shown.
 */
package cn.com.obdarix.shuxiaotong.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除按钮，点击清空文字
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * 18 dp in pixels, truncated toward zero; at density 3 this is 54.
     */
    private val clearIcon: Drawable = ClearIconDrawable((18 * resources.displayMetrics.density).toInt())

    init {
        // Clears the right slot at construction, so a right drawable set in XML is dropped; the
        // other three slots are kept.
        setClearIconVisible(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearIconVisible(hasFocus() && !s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        setClearIconVisible(focused && !text.isNullOrEmpty())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // compoundDrawables[2] is the right slot. It is null while the icon is hidden, so taps
        // there then fall through to the base class.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // Example: width 600, paddingRight 20, a 54 px icon and no drawable padding give
            // totalPaddingRight 74. Taps from x 526 to 580 therefore clear the field.
            val iconStart = width - totalPaddingRight
            if (event.x >= iconStart && event.x <= width - paddingRight) {
                setText("")
                // Consuming the UP keeps the base class from handling it. setText("") fires
                // onTextChanged, which hides the icon again.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 隐藏清除按钮（如失去焦点、收起键盘时）
     */
    fun hideClearIcon() {
        setClearIconVisible(false)
    }

    /**
     * 同hideClearIcon
     */
    fun hide() {
        hideClearIcon()
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawables
        // setCompoundDrawables uses the drawable's own bounds, which is why ClearIconDrawable sets
        // them in its init; without bounds it would have zero size.
        setCompoundDrawables(drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3])
    }

    /**
     * 灰色圆底白色叉
     */
    private class ClearIconDrawable(private val size: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            setBounds(0, 0, size, size)
        }

        override fun draw(canvas: Canvas) {
            // For the 54 px icon: radius 27, stroke 5.4, and arms reaching 10.8 from the centre on
            // each axis.
            val r = bounds.width() / 2f
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            paint.style = Paint.Style.FILL
            paint.color = Color.LTGRAY
            canvas.drawCircle(cx, cy, r, paint)
            paint.color = Color.WHITE
            paint.strokeWidth = r / 5
            val d = r / 2.5f
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint)
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint)
        }

        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) { paint.colorFilter = colorFilter }
        /**
         * TRANSLUCENT because the corners outside the circle stay transparent.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity() = android.graphics.PixelFormat.TRANSLUCENT
    }
}
