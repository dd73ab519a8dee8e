/*
 * Gson model of a grade; absent JSON fields fall back to 0 and null.
 */
package cn.com.obdarix.shuxiaotong.user.data.model

import com.google.gson.annotations.SerializedName

data class Grade(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String? = null
)
