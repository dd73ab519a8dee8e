package cn.com.obdarix.shuxiaotong.support

/**
 * Implements if else logic
 */
sealed class BooleanExt<out T>
