/*
 * Static list checks in which null counts as empty; isListEmpty and isNotEmpty both go through
 * isEmpty.
 */
package cn.com.obdarix.shuxiaotong.support.mvvm

/**
 * 列表判空，供数据绑定表达式使用；null视为空列表
 */
object ListUtils {

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isListEmpty(list: List<*>?): Boolean = isEmpty(list)

    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean = !isEmpty(list)
}
