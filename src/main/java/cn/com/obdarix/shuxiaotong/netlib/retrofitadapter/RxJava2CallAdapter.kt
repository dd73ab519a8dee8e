/*
 * Adapts a Retrofit call into an RxJava 2 stream and layers the app's response handling on top.
 * adapt chooses an enqueue- or execute-based source and can unwrap it to Result or body. It then
 * unpacks ServerResponse values, retries on error code 7 and maps failures to ApiException types.
 * Finally it reshapes the stream to the type its flags select.
 */
package cn.com.obdarix.shuxiaotong.netlib.retrofitadapter

import android.os.Handler
import android.os.Looper
import cn.com.obdarix.shuxiaotong.netlib.ErrorBehaviourHolder
import cn.com.obdarix.shuxiaotong.netlib.ServerResponse
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException
import cn.com.obdarix.shuxiaotong.netlib.exception.NetErrorException
import cn.com.obdarix.shuxiaotong.netlib.util.TimeUtils
import cn.com.obdarix.shuxiaotong.netlib.util.convert
import com.orhanobut.logger.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 使用rxJava2
 * retrofit 适配器
 */

internal class RxJava2CallAdapter<R>  constructor(
    private val responseType: Type,
    private val scheduler: Scheduler?,
    private val isAsync: Boolean,
    private val isResult: Boolean,
    private val isBody: Boolean,
    private val isFlowable: Boolean,
    private val isSingle: Boolean,
    private val isMaybe: Boolean,
    private val isCompletable: Boolean) : CallAdapter<R, Any?> {

    override fun responseType(): Type? {
        return responseType
    }

    override fun adapt(call: Call<R>): Any? {

        var observable: Observable<*> = if (isAsync) {
            CallEnqueueObservable(call)
        } else {
            CallExecuteObservable(call)
        }
        if (isResult) {
            observable = ResultObservable(observable as Observable<Response<Any>>)
        } else if (isBody) {
            observable = BodyObservable(observable as Observable<Response<Any>>)
        }
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler)
        }
        // A ServerResponse updates the clock from its timestamp. A non-zero errorCode becomes an
        // ApiException, while zero emits only data. Other values pass through unchanged.
        observable = observable.map { th ->
            if (th is ServerResponse<*>) {
                TimeUtils.setCurrentTime(th.timestamp)
                if (th.errorCode != 0) {
                    // Every behaviour whose code matches gets errorDesc later on the main thread,
                    // while the exception below is thrown right away on the current thread.
                    Handler(Looper.getMainLooper()).post {
                        ErrorBehaviourHolder.getErrorBehaviours().filter { it.first == th.errorCode }
                                .forEach { it.second.invoke(th.errorDesc) }
                    }
                    throw ApiException(th.errorDesc, th.errorCode)
                }
                return@map th.data
            }
            th
        }.retryWhen { t ->
            t.zipWith(Observable.range(1, 4)) { dataError: Throwable, integer: Int ->
                ZipBean(dataError, integer)
            }.flatMap { zipBean ->
                val e = zipBean.throwable
                // Zipping with range(1, 4) numbers errors 1 to 4. An ApiException with code 7 is
                // retried at most three times; the fourth such error, or any other error, is
                // passed on.
                if (zipBean.retryCount < 4 && e is ApiException && e.code == 7) {
                    Logger.d("匹配到时间戳异常进行重试 %d", zipBean.retryCount)
                    // Emitting any item makes retryWhen resubscribe upstream, which runs the call
                    // again.
                    Observable.just("")
                } else {
                    Observable.error(e)
                }
            }.onErrorResumeNext(io.reactivex.functions.Function {
                it.printStackTrace()
                var throwable = it
                // Only the last inner exception is classified; for example, with size() 2,
                // exceptions[1] is used.
                if (throwable is CompositeException) {
                    val compositeException: CompositeException = throwable
                    val index = compositeException.size()
                    throwable = compositeException.exceptions[index - 1]
                }
                // HTTP and socket failures all become one NetErrorException. ApiException passes
                // through unchanged, and anything else goes through convert().
                val exception = when (throwable) {
                    is HttpException,
                    is SocketException,
                    is SocketTimeoutException,
                    is UnknownHostException -> Observable.error<String>(NetErrorException("网络连接失败，请检查后重试"))
                    is ApiException -> Observable.error<String>(throwable)
                    else -> Observable.error<String>(throwable.convert())
                }
                return@Function exception
            })
        }
        // The flags are checked in this order, so isFlowable wins over the rest; the Flowable
        // keeps only the latest item under backpressure.
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST)
        }
        if (isSingle) {
            return observable.singleOrError()
        }
        if (isMaybe) {
            return observable.singleElement()
        }
        return if (isCompletable) observable.ignoreElements() else RxJavaPlugins.onAssembly(observable)
    }

    /**
     * Pairs a failure with its 1-based attempt number from the zipped range.
     */
    internal class ZipBean(val throwable: Throwable, val retryCount: Int)
}
