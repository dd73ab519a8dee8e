/*
 * Declares a single method that receives a key and a reason; navigateToGestureDialog passes
 * implementations as a serializable extra.
 */
package cn.com.obdarix.shuxiaotong.router.leaf

import java.io.Serializable

/**
 * 作用：可序列化的事件回调，随路由参数传递
 */
interface EventCallback : Serializable {

    fun onEvent(key: String, reason: String)

}
