/*
 * Reusable RxJava transformers that subscribe the upstream on the IO scheduler and deliver results
 * on the Android main thread; apply them with compose.
 */
package cn.com.obdarix.shuxiaotong.main.util

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformer {
    fun completableIOMain(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Generic over T, so any Single keeps its element type, and each call builds a new
     * transformer.
     */
    fun <T> singleIOMain(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
