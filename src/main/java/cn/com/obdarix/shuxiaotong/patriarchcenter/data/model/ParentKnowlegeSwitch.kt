/*
 * Wraps the single integer read from the JSON key "switch", with value equality on that number.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class ParentKnowlegeSwitch {
    @SerializedName("switch")
    var switchState: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ParentKnowlegeSwitch) {
            return switchState == other.switchState
        }
        return false
    }

    /**
     * The hash is the state value itself, so a switch of 1 hashes to 1, consistent with equals.
     */
    override fun hashCode(): Int {
        return switchState
    }

    override fun toString(): String {
        return "ParentKnowlegeSwitch(" +
                "switch=" + switchState +
                ')'
    }
}
