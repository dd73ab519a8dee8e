/*
 * Runs a cloned Call with a blocking execute on the subscribing thread, emits the response once
 * and then completes. Which thread blocks depends on how the stream is scheduled upstream.
 * CallDisposable cancels the clone, and the isDisposed checks before each emission drop events
 * after disposal.
 */
package cn.com.obdarix.shuxiaotong.netlib.retrofitadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the call synchronously on the subscribing thread and emits its response.
 */
final class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallExecuteObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Since Call is a one-shot type, clone it for each new observer.
        Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        // The observer may dispose during onSubscribe; in that case execute is never called.
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            // Checked again after execute returns, because dispose may run from another thread
            // while execute blocks.
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                // Set before onComplete, so if onComplete throws, the catch sends that error to
                // RxJavaPlugins instead of calling onError after completion.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // throwIfFatal rethrows fatal errors such as OutOfMemoryError at once instead of
            // delivering them to the observer.
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    private static final class CallDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
