/*
 * Wraps a single day value as a non-null string, with no JSON annotations.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

data class Date(
    val day: String
)
