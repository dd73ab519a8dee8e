/*
 * Gson maps the snake_case JSON keys onto these properties; week, date and todayDuration are
 * nullable, while the two counts are plain Ints.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class WordsData(
    @SerializedName("learning_words_count")
    var learning: Int,  //学习单词数量
    @SerializedName("finish_words_count")
    var learned: Int,  //已掌握的单词数量
    @SerializedName("week")
    var week: String?,  //周
    @SerializedName("per_date")
    var date: String?,  //天
    @SerializedName("today_duration")
    var todayDuration: String?  //当前学习时长
)
