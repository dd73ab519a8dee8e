/*
 * Passes an ApiException's code and message to an OnError callback; a null message makes dispatch
 * throw.
 */
package cn.com.obdarix.shuxiaotong.netlib.rx

import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException

fun handleApiException(exception: ApiException, callback: OnError) {
    dispatchError(exception, callback)
}

private fun dispatchError(exception: ApiException, callback: OnError) {
    callback.onError(exception.code, exception.message!!)
}
