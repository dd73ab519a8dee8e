package cn.com.obdarix.shuxiaotong.netlib.exception

/**
 * @comment 异常基类
 */

open class ApiException(message: String, val code: Int) : RuntimeException(message)
