/*
 * Base SingleObserver; subclasses supply onSuccess and onError(code, msg), and the final
 * onError(Throwable) routes converted failures to the latter.
 */
package cn.com.obdarix.shuxiaotong.netlib.rx

import cn.com.obdarix.shuxiaotong.netlib.util.convert
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

abstract class SXTSingleObserver<T> : OnError, SingleObserver<T> {

    final override fun onError(e: Throwable) {
        handleApiException(e.convert(), this)
    }

    override fun onSubscribe(d: Disposable) {

    }

}
