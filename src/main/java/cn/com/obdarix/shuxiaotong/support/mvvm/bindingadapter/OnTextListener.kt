/*
 * Lets a text field report its whole text after each edit through one callback instead of a full
 * TextWatcher.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 输入框文字变化回调，参数为变化后的全部文字
 */
interface OnTextListener {
    fun onTextChanged(currentText: String)
}

/**
 * A null listener adds nothing. Each non-null call adds another watcher, so setting a listener
 * twice reports every edit twice.
 */
fun EditText.setOnTextListener(listener: OnTextListener?) {
    if (listener == null) {
        return
    }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Only afterTextChanged reports, and a null Editable is sent as an empty string.
            listener.onTextChanged(s?.toString() ?: "")
        }
    })
}
