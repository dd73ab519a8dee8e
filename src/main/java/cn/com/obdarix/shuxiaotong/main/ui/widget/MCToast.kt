/*
 * Shows message as a short toast built from the application context, so the toast keeps no
 * reference to the calling screen.
 */
package cn.com.obdarix.shuxiaotong.main.ui.widget

import android.content.Context
import android.widget.Toast

/**
 * Short toast for the game screen's messages; callers run it on the main thread.
 */
object MCToast {

    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
