/*
 * Builds a title bar by inflating a layout into this FrameLayout and exposing properties whose
 * setters write straight to child views found by id. XML attributes are read once during
 * construction and routed through those same setters, so XML and code take one path. Text and icon
 * setters accept null to clear the view, while color and size setters ignore null and keep their
 * previous value. Click helpers attach lambdas to the left and right icons and the right text.
 */
package cn.com.obdarix.shuxiaotong.support.title

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

import cn.com.obdarix.shuxiaotong.support.R

class TitleBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attributeSet, defAttr) {

  /**
   * Title的文字
   */
  var title: String? = null
    set(value) {
      // A null value clears the shown text; the getter returns the backing field, not what the
      // TextView currently shows.
      val textView = findViewById<TextView>(R.id.tvTitle)
      textView.text = value
      field = value
    }

  var titleColor : Int? = null
  set(value) {
    // Null is ignored: neither the TextView nor the backing field changes, so the getter still
    // returns the previous color.
    value?.let {
      val textView = findViewById<TextView>(R.id.tvTitle)
      textView.setTextColor(it)
      field = value
    }
  }

  var titleSize : Float? = null
  set(value) {
    value?.let {
      val textView = findViewById<TextView>(R.id.tvTitle)
      // The size is in raw pixels, so 48f gives 48px text on any screen density; a null value is
      // ignored.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
      field = value
    }
  }

  /**
   * 左第二个Icon
   */
  var leftSecondIcon : Int? = null
    set(value) {
      val imageView = findViewById<ImageView>(R.id.ivTitleIconSecond)
      // A null or 0 id clears the image; applyAttributes relies on this by passing 0 when the
      // attribute is absent.
      if (value != null && value != 0) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, value))
      } else {
        imageView.setImageDrawable(null)
      }
      field = value
    }

  var leftSecondIconColor : Int? = null
    set(value) {
      value?.let {
        val imageView = findViewById<ImageView>(R.id.ivTitleIconSecond)
        // The int overload tints the icon in SRC_ATOP mode; a null value leaves the existing tint
        // in place.
        imageView.setColorFilter(it)
        field = value
      }
    }

  /**
   * 左第一个Icon
   */
  var leftIcon : Int? = null
    set(value) {
      val imageView = findViewById<ImageView>(R.id.ivTitleIcon)
      // Same rule as the second left icon: null or 0 clears the image.
      if (value != null && value != 0) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, value))
      } else {
        imageView.setImageDrawable(null)
      }
      field = value
    }

  var leftIconColor : Int? = null
    set(value) {
      value?.let {
        val imageView = findViewById<ImageView>(R.id.ivTitleIcon)
        imageView.setColorFilter(it)
        field = value
      }
    }

  /**
   * 右第一个Icon
   */
  var rightIcon : Int? = null
    set(value) {
      val imageView = findViewById<ImageView>(R.id.ivRightIcon)
      // Null or 0 clears the image, as with the other icons.
      if (value != null && value != 0) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, value))
      } else {
        imageView.setImageDrawable(null)
      }
      field = value
    }

  var rightIconColor : Int? = null
    set(value) {
      value?.let {
        val imageView = findViewById<ImageView>(R.id.ivRightIcon)
        imageView.setColorFilter(it)
        field = value
      }
    }

  /**
   * 右第二个Icon
   */
  var rightSecondIcon : Int? = null
    set(value) {
      val imageView = findViewById<ImageView>(R.id.ivRightSecondIcon)
      // Null or 0 clears the image, as with the other icons.
      if (value != null && value != 0) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, value))
      } else {
        imageView.setImageDrawable(null)
      }
      field = value
    }

  var rightSecondIconColor : Int? = null
    set(value) {
      value?.let {
        val imageView = findViewById<ImageView>(R.id.ivRightSecondIcon)
        imageView.setColorFilter(it)
        field = value
      }
    }

  /**
   * RightText 的文字
   */
  var rightText: String? = null
    set(value) {
      val textView = findViewById<TextView>(R.id.tvRightText)
      // A null value clears the text.
      textView.text = value
      field = value
    }

  var rightTextColor: Int? = null
    set(value) {
      value?.let {
        val textView = findViewById<TextView>(R.id.tvRightText)
        textView.setTextColor(it)
        field = value
      }
    }

  var rightTextSize :Float? = null
    set(value) {
      value?.let {
        val textView = findViewById<TextView>(R.id.tvRightText)
        // Pixels, as with titleSize; a null value is ignored.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
        field = value
      }
    }

  /**
   * Logo Image
   */
  var logo : Int? = null
    set(value) {
      val imageView = findViewById<ImageView>(R.id.ivLogo)
      // Null or 0 clears the logo, as with the icons.
      if (value != null && value != 0) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, value))
      } else {
        imageView.setImageDrawable(null)
      }
      field = value
    }


  val toolbar:Toolbar
    get() = findViewById(R.id.defaultToolbar)

  init {
    // Inflation must come first because every setter called from applyAttributes finds its child
    // view by id.
    LayoutInflater.from(context).inflate(R.layout.support_title_bar, this)

    attributeSet?.let {
      applyAttributes(it)
    }
  }

  private fun applyAttributes(attributeSet: AttributeSet){
    // Colors and sizes use 0 to mean not set, so an XML color of fully transparent black
    // (#00000000, value 0) or a size of 0 is skipped; strings are applied only when present.
    val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.support_title_bar)

    val currentTitle = typedArray.getString(R.styleable.support_title_bar_bar_title)
    currentTitle?.let {
      title = it
    }

    val title_color = typedArray.getColor(R.styleable.support_title_bar_title_color, 0)
    // Example: title_color absent gives 0, so titleColor is never assigned and the layout's own
    // text color stays.
    if(title_color != 0){
      titleColor = title_color
    }

    val title_size = typedArray.getDimension(R.styleable.support_title_bar_title_size, 0f)
    if (title_size != 0f){
      titleSize = title_size
    }

    val rightText = typedArray.getString(R.styleable.support_title_bar_title_right_text)
    rightText?.let{
      this.rightText = it
    }

    val rightText_color = typedArray.getColor(R.styleable.support_title_bar_title_right_text_color,0)
    if (rightText_color != 0){
      rightTextColor = rightText_color
    }

    val right_text_size = typedArray.getDimension(R.styleable.support_title_bar_title_right_text_size,0f)
    if (right_text_size != 0f){
      rightTextSize = right_text_size
    }

    val left_image = typedArray.getResourceId(R.styleable.support_title_bar_left_image, 0)
    // Assigned even when the attribute is missing: the resulting 0 makes the setter clear the
    // icon.
    leftIcon = left_image

    val left_image_color = typedArray.getColor(R.styleable.support_title_bar_left_image_color, 0)
    if(left_image_color != 0){
      leftIconColor = left_image_color
    }

    val left_second_image = typedArray.getResourceId(R.styleable.support_title_bar_left_second_image, 0)
   // Unconditional like leftIcon, so an absent attribute leaves this icon empty.
   leftSecondIcon = left_second_image

    val left_second_image_color = typedArray.getColor(R.styleable.support_title_bar_left_second_image_color, 0)
    if (left_second_image_color != 0){
      leftSecondIconColor = left_second_image_color
    }

    val right_image = typedArray.getResourceId(R.styleable.support_title_bar_right_image, 0)
    // Unconditional, so an absent attribute leaves this icon empty.
    rightIcon = right_image

    val right_image_color = typedArray.getColor(R.styleable.support_title_bar_right_image_color, 0)
    if(right_image_color != 0){
      rightIconColor = right_image_color
    }

    val right_second_image = typedArray.getResourceId(R.styleable.support_title_bar_right_second_image, 0)
    // Unconditional, so an absent attribute leaves this icon empty.
    rightSecondIcon = right_second_image

    val right_second_image_color = typedArray.getColor(R.styleable.support_title_bar_right_second_image_color, 0)
    if (right_second_image_color != 0){
      rightSecondIconColor = right_second_image_color
    }

    val logo_image = typedArray.getResourceId(R.styleable.support_title_bar_bar_logo, 0)
    // Unconditional, so an absent attribute leaves the logo empty.
    logo = logo_image

    // Every attribute must be read before this, since the typed array cannot be used after it is
    // recycled.
    typedArray.recycle()
  }

  /**
   * 左Icon点击触发事件
   */
  fun setLeftIconClickListener(block: (view: View?) -> Unit) {
    // Calling again replaces the earlier listener; the lambda receives the clicked view.
    val imageView = findViewById<ImageView>(R.id.ivTitleIcon)
    imageView.setOnClickListener {
      block(it)
    }
  }

  /**
   * 左第二个Icon点击触发事件
   */
  fun setLeftSecondIconClickListener(block: (view: View?) -> Unit) {
    // Replaces any earlier listener on the second left icon.
    val imageView = findViewById<ImageView>(R.id.ivTitleIconSecond)
    imageView.setOnClickListener {
      block(it)
    }
  }

  /**
   * 右Icon点击触发事件
   */
  fun setRightIconClickListener(block: (view: View?) -> Unit) {
    // Replaces any earlier listener on the first right icon.
    val imageView = findViewById<ImageView>(R.id.ivRightIcon)
    imageView.setOnClickListener {
      block(it)
    }
  }

  /**
   * RightText 点击触发事件
   */
  fun setRightTextClickListener(block: (view: View?) -> Unit) {
    // Attaches to the right text view; a later call replaces the earlier listener.
    val imageView = findViewById<TextView>(R.id.tvRightText)
    imageView.setOnClickListener {
      block(it)
    }
  }

}
