/*
 * All four public methods show a short toast through one private show. That method cancels the
 * toast still on screen before showing the new one, so messages replace each other rather than
 * queue.
 */
package cn.com.obdarix.shuxiaotong.support.toast

import android.content.Context
import android.widget.Toast

/**
 * 全局Toast：新的提示替换仍在显示的旧提示；空的context或文字不提示
 */
class IKBToast {

    companion object {

        private var current: Toast? = null

        @JvmStatic
        fun show(context: Context?, message: CharSequence?) {
            show(context, message, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun make(context: Context?, message: CharSequence?) {
            show(context, message, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun showShort(context: Context?, message: CharSequence?) {
            show(context, message, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun showToast(context: Context?, message: CharSequence?) {
            show(context, message, Toast.LENGTH_SHORT)
        }

        private fun show(context: Context?, message: CharSequence?, duration: Int) {
            if (context == null || message.isNullOrEmpty()) {
                return
            }
            current?.cancel()
            // The toast is built from the application context, so the kept toast never refers to
            // an Activity passed in.
            current = Toast.makeText(context.applicationContext, message, duration).apply { show() }
        }
    }
}
