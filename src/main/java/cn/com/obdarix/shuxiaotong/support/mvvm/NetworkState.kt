/*
 * LOADING and SUCCESS are shared instances without a cause; error builds a new FAILED state on
 * each call, and its throwable may be null.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm

/**
 * 网络请求状态与失败原因
 */
data class NetworkState(val status: Status, val throwable: Throwable? = null) {

    companion object {
        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmField
        val SUCCESS = NetworkState(Status.SUCCESS)

        @JvmStatic
        fun error(throwable: Throwable?) = NetworkState(Status.FAILED, throwable)
    }
}
