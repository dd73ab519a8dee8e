package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

// 拼团已读状态
data class TeamReadState(
    @SerializedName("id") val id: String?,

    @SerializedName("uid") val uid: String?,

    @SerializedName("activities_id") val activitiesId: String?,

    @SerializedName("team_id") val teamId: Int,

    @SerializedName("team_status") val teamStatus: Int,

    @SerializedName("is_read") val isRead: Boolean,

    @SerializedName("trade_number") val tradeNumber: String?
)
