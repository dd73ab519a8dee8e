/*
 * Turns a Retrofit Call into an Observable by cloning the call for each subscriber and enqueueing
 * the clone. CallCallback is both the Disposable handed to the observer and the Callback the call
 * invokes when it finishes. A response becomes one onNext followed by onComplete, a failure
 * becomes onError, and disposing cancels the clone. The disposed and terminated flags keep events
 * away from a disposed observer and send errors raised after completion to RxJavaPlugins.
 */
package cn.com.obdarix.shuxiaotong.netlib.retrofitadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enqueues the call on OkHttp's dispatcher and emits its response from there.
 */
final class CallEnqueueObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallEnqueueObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Since Call is a one-shot type, clone it for each new observer.
        Call<T> call = originalCall.clone();
        CallCallback<T> callback = new CallCallback<>(call, observer);
        // onSubscribe comes before enqueue so the observer can dispose synchronously inside it.
        // The check below then skips the request entirely.
        observer.onSubscribe(callback);
        if (!callback.isDisposed()) {
            call.enqueue(callback);
        }
    }

    private static final class CallCallback<T> implements Disposable, Callback<T> {
        private final Call<?> call;
        private final Observer<? super Response<T>> observer;
        private volatile boolean disposed;
        /**
         * Set just before onComplete. An exception thrown by onComplete is then known to come
         * after the stream has ended, so it goes to RxJavaPlugins instead of producing a second
         * terminal event.
         */
        boolean terminated = false;

        CallCallback(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (disposed) return;
            try {
                observer.onNext(response);
                if (!disposed) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A canceled call means dispose has run, so the observer is not told about the failure
            // that cancelling causes.
            if (call.isCanceled()) return;
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Cancelling stops the clone's request. A response that still arrives is dropped by
            // the disposed check in onResponse.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
