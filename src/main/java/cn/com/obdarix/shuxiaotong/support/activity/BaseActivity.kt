/*
 * Base activity that reports pause and resume to Umeng analytics and sets up the status bar each
 * time a layout is set. Subclasses use seizeStateBar to choose whether content draws under a
 * transparent status bar. Otherwise they use statusColor to pick the color StatusBarCompat paints
 * it.
 */
package cn.com.obdarix.shuxiaotong.support.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import cn.com.obdarix.shuxiaotong.support.R
import cn.com.obdarix.shuxiaotong.support.resouce.resourceColor
import com.githang.statusbar.StatusBarCompat
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

open class BaseActivity: RxAppCompatActivity() {

    fun Int.changeAlpha(fAlpha: Float): Int {
        val r = Color.red(this)
        val g = Color.green(this)
        val b = Color.blue(this)
        // Only alpha is scaled: an opaque color with fAlpha 0.5 gets alpha (255 * 0.5).toInt() =
        // 127, with red, green and blue unchanged.
        val a = (Color.alpha(this) * fAlpha).toInt()
        return Color.argb(a, r, g, b)
    }

     override fun onPause() {
        super.onPause()
         //umeng data statistics
         MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        //umeng data statistics
        MobclickAgent.onResume(this)
    }

    override fun setContentView(layoutResID: Int) {
        //support VectorDrawable From Resource
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.setContentView(layoutResID)
        val needChangerStatus = seizeStateBar()
        // Transparent drawing needs API 21 or later; on older devices the colored bar from
        // statusColor is used even when seizeStateBar returns true.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) and needChangerStatus) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        else {
            StatusBarCompat.setStatusBarColor(this, statusColor(), true)
        }
    }

    open fun statusColor(): Int = resourceColor(R.color.resource_component_white)

    open fun seizeStateBar() = false
}
