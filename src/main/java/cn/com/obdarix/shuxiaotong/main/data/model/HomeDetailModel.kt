/*
 * Wraps one GoodsGroup and delegates equality, hash and string form to it.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

class HomeDetailModel(
    val group: GoodsGroup
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDetailModel) return false

        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal wrappers hash alike because both methods use only group.
        return group.hashCode()
    }

    override fun toString(): String {
        return "HomeDetailModel(group=$group)"
    }

}
