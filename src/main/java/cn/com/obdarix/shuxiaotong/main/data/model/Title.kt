/*
 * Wraps one non-null subtitle string; no JSON key mapping is declared.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

/** 副标题数据 */
data class Title(val subTitle: String){
    override fun toString(): String {
        return "Title(subTitle=$subTitle)"
    }
}
