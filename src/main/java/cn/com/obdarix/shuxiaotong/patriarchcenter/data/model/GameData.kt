/*
 * Decodes one day's exercise record: an integer count, plus the week, the date from per_date and
 * today's duration as nullable strings.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class GameData(
    @SerializedName("exercise_number")
    val exerciseNum: Int,
    @SerializedName("week")
    val week: String?,
    @SerializedName("per_date")
    val date: String?,
    @SerializedName("today_duration")
    val todayDuration: String?
)
