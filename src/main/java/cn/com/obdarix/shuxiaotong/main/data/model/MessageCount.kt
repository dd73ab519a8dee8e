/*
 * Wraps the unread count from JSON key "not_read_count"; Gson leaves it 0 when absent.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

data class MessageCount(@SerializedName("not_read_count") val unReadMessage: Int) {
    override fun toString(): String {
        return "MessageCount(unReadMessage=$unReadMessage)"
    }
}
