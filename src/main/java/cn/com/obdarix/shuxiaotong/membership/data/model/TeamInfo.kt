/*
 * Gson model of one team record from the server: its state, member limits, price, end time,
 * members, goods and share data. recommendList nests further TeamInfo objects, and statusText
 * derives a display label from status.
 */
package cn.com.obdarix.shuxiaotong.membership.data.model

import com.google.gson.annotations.SerializedName

// 拼团信息
data class TeamInfo(
    @SerializedName("id") val id: Int,

    @SerializedName("uid") val uid: String?,

    @SerializedName("user_count") val memberCount: Int,

    @SerializedName("status") val status: Int,

    @SerializedName("pintuan_price") val groupPrice: String?,

    @SerializedName("portrait") val groupPic: String?,

    @SerializedName("end_time") val endTime: Long,

    @SerializedName("user_min") val minNumber: Int,

    @SerializedName("user_max") var maxNumber: Int,

    @SerializedName("reason") val reason: String?,

    @SerializedName("activities_name") val activitiesName: String?,

    @SerializedName("duration") val duration: Int,

    @SerializedName("activities_id") val activitiesId: Int,

    @SerializedName("isAllowJoinByUserType") val isAllowJoin: Boolean,

    @SerializedName("other_team_list") val recommendList: List<TeamInfo>?,

    @SerializedName("member_list") val members: List<Member>?,

    @SerializedName("is_shop_pintuan_good") val isPay: Boolean,

    @SerializedName("good_info") val goodsInfo: Goods?,

    @SerializedName("share_data") val shareData: ShareData?
) {
    /**
     * Computed on each read with no backing field, so Gson ignores it. Status 2 gives 拼团失败, and
     * any code outside 1 to 3 gives an empty string.
     */
    val statusText: String
        get() = when (status) {
            1 -> "拼团成功"
            2 -> "拼团失败"
            3 -> "拼团取消"
            else -> ""
        }
}
