/*
 * The BooleanExt branch that carries a value of type T.
 */
package cn.com.obdarix.shuxiaotong.support

class WithData<out T>(val value: T) : BooleanExt<T>()
