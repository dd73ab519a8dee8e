/*
 * Base CompletableObserver with no-op onSubscribe and onComplete; every Throwable failure is
 * converted and redelivered to onError(code, msg).
 */
package cn.com.obdarix.shuxiaotong.netlib.rx

import cn.com.obdarix.shuxiaotong.netlib.util.convert
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

abstract class SXTCompletableObserver : OnError, CompletableObserver {

    final override fun onError(e: Throwable) {
        handleApiException(e.convert(), this)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

}
