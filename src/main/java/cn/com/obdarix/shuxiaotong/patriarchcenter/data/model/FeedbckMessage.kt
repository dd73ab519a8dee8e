/*
 * Decodes the unread flag of a feedback message from JSON as a nullable string, not a Boolean.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class FeedbckMessage(
    @SerializedName("is_unread")
    val isUnRead: String?
)
