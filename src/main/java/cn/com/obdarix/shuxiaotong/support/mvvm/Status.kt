/*
 * States a request moves through: RUNNING while loading, then SUCCESS or FAILED.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm

/**
 * 网络请求状态
 */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
