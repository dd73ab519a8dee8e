/*
 * Holds only a type number; two dividers are equal, and hash alike, exactly when their type values
 * match.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

class DividerDataModel(val type: Int) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DividerDataModel && this.type == other.type)
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "DividerDataModel(type=$type)"
}
