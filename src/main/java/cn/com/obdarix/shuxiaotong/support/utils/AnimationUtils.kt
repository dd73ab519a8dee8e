/*
 * Shakes a view sideways, 8dp each way, starting from the left. REVERSE makes each repeat swing
 * back, so repeatCount 3 at 100ms gives four passes over 400ms.
 */
package cn.com.obdarix.shuxiaotong.support.utils

import android.view.View
import android.view.animation.TranslateAnimation

object AnimationUtils {

    /**
     * 左右抖动view，用于提示输入有误
     * @param duration 单次抖动时长（毫秒）
     * @param repeatCount 重复次数
     */
    @JvmStatic
    fun playAnimation(view: View, duration: Long, repeatCount: Int) {
        val distance = 8 * view.resources.displayMetrics.density
        val animation = TranslateAnimation(-distance, distance, 0f, 0f)
        animation.duration = duration
        animation.repeatCount = repeatCount
        animation.repeatMode = TranslateAnimation.REVERSE
        view.startAnimation(animation)
    }
}
