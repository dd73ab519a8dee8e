package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

// 分享数据
data class ShareData(
    @SerializedName("share_url") val url: String?,

    @SerializedName("description") val description: String?,

    @SerializedName("title") val title: String?
)
