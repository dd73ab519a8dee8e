/*
 * Wraps Hawk storage in a singleton. init must run once with a context to build Hawk, and each
 * put, get and getOrDefault first checks that Hawk is built.
 */
package cn.com.obdarix.shuxiaotong.support.safeKeyStore

import android.content.Context

import com.orhanobut.hawk.Hawk

object SafeKeyStore {
  fun init(context: Context){
    Hawk.init(context).build()
  }

  fun <T> put(key: String, value: T):Boolean{
    checkInitialized()
    return Hawk.put(key, value)
  }

  fun <T> get(key: String):T?{
    checkInitialized()
    return Hawk.get(key)
  }

  fun <T> getOrDefault(key: String, defaultValue: T):T{
    checkInitialized()
    return Hawk.get(key,defaultValue)
  }

  private fun checkInitialized() {
    // check throws IllegalStateException with this message when init has not been called yet.
    check(Hawk.isBuilt()) { "SafeKeyStore.init method haven't been called" }
  }
}
