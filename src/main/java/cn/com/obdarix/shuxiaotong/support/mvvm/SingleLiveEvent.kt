/*
 * Wraps every observer so that each value set through setValue is delivered at most once. setValue
 * raises the pending flag, and the first wrapped observer to run clears it. Later observers, and
 * observers that subscribe again afterwards, skip that value. postCall reaches setValue through
 * postValue on the main thread, and raises the flag then.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次性事件：每次setValue只通知一次生命周期观察者，配置变化后重新订阅不会再收到旧事件
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * 无数据事件，主线程调用
     */
    @MainThread
    fun call() {
        value = null
    }

    /**
     * 无数据事件，任意线程调用
     */
    fun postCall() {
        postValue(null)
    }
}
