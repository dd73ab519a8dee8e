/*
 * Base Observer that leaves onNext to subclasses and turns each Throwable failure, through
 * convert, into a call to onError(code, msg).
 */
package cn.com.obdarix.shuxiaotong.netlib.rx

import cn.com.obdarix.shuxiaotong.netlib.util.convert
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SXTObserver<T> : OnError, Observer<T> {

    final override fun onError(e: Throwable) {
        handleApiException(e.convert(), this)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

}
