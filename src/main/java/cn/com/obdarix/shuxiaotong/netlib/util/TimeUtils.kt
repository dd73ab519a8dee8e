/*
 * Tracks a clock as boot-elapsed time plus an offset, so after setCurrentTime(1000) at elapsed
 * 500, elapsed 800 reads 1300, unaffected by wall-clock edits.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import android.os.SystemClock

object TimeUtils {

    // 当前时间与开机时长的差值
    private var offset: Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    private fun setOffset(currentTime: Long) {
        offset = currentTime - SystemClock.elapsedRealtime()
    }

    fun getCurrentTime(): Long {
        return SystemClock.elapsedRealtime() + offset
    }

    fun setCurrentTime(currentTime: Long) {
        setOffset(currentTime)
    }
}
