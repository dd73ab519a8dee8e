/*
 * View setters for data binding: a Boolean maps to VISIBLE or GONE and to enabled, and a
 * background resource or colour value is passed straight through.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter

import android.view.View
import android.widget.TextView

/**
 * true显示，false隐藏（不占位）
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 可用状态：不可用时不响应点击
 */
fun View.setAvailable(available: Boolean) {
    isEnabled = available
}

/**
 * 背景资源id，0清除背景
 */
fun View.setBackground(drawableRes: Int) {
    setBackgroundResource(drawableRes)
}

/**
 * 文字颜色值（已解析的颜色，不是资源id）
 */
fun TextView.setTextColor(color: Int) {
    // This resolves to TextView's own member setTextColor, because a member always wins over an
    // extension with the same signature, so the function does not call itself.
    this.setTextColor(color)
}
