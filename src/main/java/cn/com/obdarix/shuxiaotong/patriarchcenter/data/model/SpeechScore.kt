/*
 * Carries a speech scoring result read by Gson: the spoken content, an option text and four score
 * values, each kept as a string. The JSON keys mix styles: option_content is snake case, while
 * fluencyScore, accuracyScore and integrityScore are camel case. Each SerializedName value has to
 * match the server key exactly. Equality and hashing use all six fields.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class SpeechScore {
    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("option_content")
    var optionContent: String? = null
        private set

    @SerializedName("score")
    var score: String? = null
        private set

    @SerializedName("fluencyScore")
    var fluencyScore: String? = null
        private set

    @SerializedName("accuracyScore")
    var accuracyScore: String? = null
        private set

    @SerializedName("integrityScore")
    var integrityScore: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SpeechScore) {
            // The local name score shadows the property, so the comparison below reaches the
            // property through this.score. Renaming either side carelessly would compare the other
            // object's score with itself.
            val score = other
            return content == score.content
                    && optionContent == score.optionContent
                    && this.score == score.score
                    && fluencyScore == score.fluencyScore
                    && accuracyScore == score.accuracyScore
                    && integrityScore == score.integrityScore
        }
        return false
    }

    /**
     * Same 31-multiplier fold as equals' field order, with 0 for each null, so equal scores hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (optionContent?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (fluencyScore?.hashCode() ?: 0)
        result = 31 * result + (accuracyScore?.hashCode() ?: 0)
        result = 31 * result + (integrityScore?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpeechScore(" +
                "content=" + content +
                ", optionContent=" + optionContent +
                ", score=" + score +
                ", fluencyScore=" + fluencyScore +
                ", accuracyScore=" + accuracyScore +
                ", integrityScode=" + integrityScore +
                ')'
    }
}
