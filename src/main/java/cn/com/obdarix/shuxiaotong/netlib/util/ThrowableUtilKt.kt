/*
 * Normalizes any Throwable into an ApiException: existing ones pass through, while others are
 * logged and wrapped in a DataErrorException carrying a user-facing message.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.netlib.exception.DataErrorException

import com.orhanobut.logger.Logger

/**
 * Describe : 接口相关的扩展函数
 */
fun Throwable.convert(): ApiException {
    return if (this is ApiException) this else {
        var msg = this.message

        if (msg.isNullOrBlank()) {
            msg = ""
        }
        Logger.e(this, "接口异常")

        // Keeps only short Chinese text; for example, an English "timeout" or a 60-character
        // message falls back to the default.
        if (msg.length > 50 || !CharacterUtil.containsChinese(msg)) {
            msg = "获取数据失败"//异常兜底
        }
        DataErrorException(msg)
    }
}

val Throwable.netError: Boolean
    get() = this is ApiException && this.code == -1

val Throwable.noData: Boolean
    get() = this is ApiException && this.code == 5
