/*
 * Holds a learner's profile and study summary as parsed by Gson, each property bound to a
 * snake_case JSON key through SerializedName.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so absent keys read as null and counts arrive unparsed; note
 * that "learning_date" feeds learningDayCount.
 */
data class Info(
        @SerializedName("portrait") val headUrl: String?, @SerializedName("nickname") val nickname: String?,
        @SerializedName("start_date") val startDate: String?, @SerializedName("end_date") val endDate: String?,
        @SerializedName("total_duration") val totalDuration: String?, @SerializedName("learning_date") val learningDayCount: String?,
        @SerializedName("learning_words_count") val learningWordsCount: String?,
        @SerializedName("exercise_number") val exerciseCount: String?) {
    override fun toString(): String {
        return "Info(headUrl=$headUrl, nickname=$nickname, startDate=$startDate, endDate=$endDate, totalDuration=$totalDuration, learningDayCount=$learningDayCount, learningWordsCount=$learningWordsCount, exerciseCount=$exerciseCount)"
    }
}
