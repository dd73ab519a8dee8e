/*
 * Decodes daily review settings from JSON: open and forced flags, the chosen word and game counts,
 * and the min and max bounds for each count, with the word keys landing in fields named textCount.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class DailyReviewModel(
    @SerializedName("open_status")
    val isOpen: Boolean,
    @SerializedName("force_status")
    val isForce: Boolean,
    @SerializedName("words_num")
    val textCount: Int,
    @SerializedName("game_num")
    val gameCount: Int,
    @SerializedName("min_game_num")
    val minGameCount: Int,
    @SerializedName("max_game_num")
    val maxGameCount: Int,
    @SerializedName("min_words_num")
    val minTextCount: Int,
    @SerializedName("max_words_num")
    val maxTextCount: Int
)
