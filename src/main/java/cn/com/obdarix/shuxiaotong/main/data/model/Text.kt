/*
 * Describes one learnable item: its name, finish flag, learning id and words type from JSON.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * isLearned is a primitive Boolean, so a missing "finish_status" reads false.
 */
data class Text(@SerializedName("name") val text: String?,
                @SerializedName("finish_status") val isLearned: Boolean,
                @SerializedName("learning_id") val learningId: String?,
                @SerializedName("words_type") val wordsType: String?) {
    override fun toString(): String {
        return "Text(text=$text, isLearned=$isLearned, learningId=$learningId, wordsType=$wordsType)"
    }
}
