/*
 * Holds one week entry as Gson reads it: an id, start and end dates, and learning figures. Every
 * field is kept as a string exactly as the JSON gives it, so callers must parse any number
 * themselves; nothing here converts or checks them. equals and hashCode use all six fields, so two
 * entries match only if every string matches or both are null.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class SimpleWeekReport {
    @SerializedName("id")
    var reportId: String? = null
        private set

    @SerializedName("start_date")
    var startDate: String? = null
        private set

    @SerializedName("end_date")
    var endDate: String? = null
        private set

    @SerializedName("learning_date")
    var learningDate: String? = null
        private set

    @SerializedName("learning_words_count")
    var learningWordsCount: String? = null
        private set

    @SerializedName("exercise_number")
    var exerciseNumber: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SimpleWeekReport) {
            val report = other
            return reportId == report.reportId
                    && startDate == report.startDate
                    && endDate == report.endDate
                    && learningDate == report.learningDate
                    && learningWordsCount == report.learningWordsCount
                    && exerciseNumber == report.exerciseNumber
        }
        return false
    }

    /**
     * Starting from 0, each field multiplies the running value by 31 before adding its own hash.
     * The same values placed in different fields therefore give a different hash, and an all-null
     * report hashes to 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (reportId?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (learningDate?.hashCode() ?: 0)
        result = 31 * result + (learningWordsCount?.hashCode() ?: 0)
        result = 31 * result + (exerciseNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SimpleWeekReport(" +
                "id=" + reportId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", learningDate=" + learningDate +
                ", learningWordsCount=" + learningWordsCount +
                ", exerciseNumber=" + exerciseNumber +
                ')'
    }
}
