/*
 * Gson model of practice statistics: an integer average score, pass and not-pass counts, and the
 * latest score with its result id as strings. Missing JSON keys leave the counts at 0 and the
 * strings null; equality and hashing compare all five fields.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 练习实体
 */
class Exercise {
    @SerializedName("average")
    var speechEvaluatorAverage = 0    //测评平均分

    @SerializedName("pass")
    var passCount = 0   //通过数量

    @SerializedName("noPass")
    var notPassCount = 0    //未通过数量

    @SerializedName("latestScore")
    var latestScore: String? = null    //最新分数

    @SerializedName("latestScoreId")
    var latestScoreId: String? = null    //测评结果Id

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Exercise
                && this.speechEvaluatorAverage == other.speechEvaluatorAverage
                && this.passCount == other.passCount
                && this.notPassCount == other.notPassCount
                && this.latestScore == other.latestScore
                && this.latestScoreId == other.latestScoreId)
    }

    /**
     * Starts from the average itself rather than from a hash. For example, average 80, pass 3,
     * noPass 1 and two null strings give 80, then 2483, 76974, 2386194 and finally 73972014.
     */
    override fun hashCode(): Int {
        var result = speechEvaluatorAverage
        result = 31 * result + passCount
        result = 31 * result + notPassCount
        result = 31 * result + (latestScore?.hashCode() ?: 0)
        result = 31 * result + (latestScoreId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Exercise(speechEvaluatorAverage=$speechEvaluatorAverage, passCount=$passCount, " +
                "notPassCount=$notPassCount, latestScore=$latestScore, latestScoreId=$latestScoreId)"
    }
}
