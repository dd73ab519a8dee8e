/*
 * Holds the running totals shown at the top of the week report and can open the share screen for a
 * given set of totals. Gson fills it through the no-argument primary constructor, while the
 * secondary constructor builds one from WeekReportShareData. share hands an instance to
 * ReportShareActivity as a Serializable Intent extra, which relies on the class implementing
 * Serializable.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import android.content.Intent
import android.view.View

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareActivity
import cn.com.obdarix.shuxiaotong.statistics.trackEvent

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TotalReport() : Serializable {
    @SerializedName("learning_date")
    var learningDate: String? = null
        private set

    @SerializedName("learning_words_count")
    var learningWordsCount: String? = null
        private set

    @SerializedName("finish_game_count")
    var finishGameCount: String? = null
        private set

    @SerializedName("lesson_count")
    var lessonCount: String? = null
        private set

    /**
     * The figures of one week's report, as the week detail hands them to the share screen.
     */
    constructor(data: WeekReportShareData) : this() {
        // learningDays, diligent and wisdom map onto learningDate, learningWordsCount and
        // finishGameCount. lessonCount keeps its default null.
        learningDate = data.learningDays
        learningWordsCount = data.diligent
        finishGameCount = data.wisdom
    }

    /**
     * Acts on the data argument and never reads the receiver's own fields. It first records the
     * event through trackEvent, then starts the screen from the view's context. The receiving
     * screen has to read the same key, "totalData".
     */
    fun share(view: View, data: TotalReport) {
        trackEvent(view.context, "Sharetosocial", "炫耀一下")
        view.context.startActivity(Intent(view.context, ReportShareActivity::class.java)
            .putExtra("totalData", data))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TotalReport) {
            val report = other
            return learningDate == report.learningDate
                    && learningWordsCount == report.learningWordsCount
                    && finishGameCount == report.finishGameCount
                    && lessonCount == report.lessonCount
        }
        return false
    }

    /**
     * Folds the four fields with factor 31 in the order equals checks them, using 0 for each null.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (learningDate?.hashCode() ?: 0)
        result = 31 * result + (learningWordsCount?.hashCode() ?: 0)
        result = 31 * result + (finishGameCount?.hashCode() ?: 0)
        result = 31 * result + (lessonCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TotalReport(" +
                "learningDate=" + learningDate +
                ", learnWordsCount=" + learningWordsCount +
                ", finishGameCount=" + finishGameCount +
                ", lessonCount=" + lessonCount +
                ')'
    }
}
