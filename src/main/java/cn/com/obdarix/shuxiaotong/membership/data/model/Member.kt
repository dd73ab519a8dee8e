/*
 * One member entry from Gson, holding a portrait URL and a captain flag.
 */
package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

data class Member(
        @SerializedName("portrait")
        val url: String,

        @SerializedName("is_captain")
        val isCaptain: Boolean
)
