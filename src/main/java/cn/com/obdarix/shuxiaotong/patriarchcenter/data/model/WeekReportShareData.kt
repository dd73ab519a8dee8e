/*
 * Carries one weekly report's share fields, mostly as display strings, plus an optional int array,
 * and is Serializable so it can be stored or passed as one object. A data class would compare an
 * array by reference, so equals and hashCode are written out by hand and kept in step.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import java.io.Serializable

data class WeekReportShareData(
    val headUrl: String?,         //头像
    val learningDate: String,     //周报日期
    val nickName: String?,        //昵称
    val totalTime: String,        //累计时间
    val learningDays: String,     // 学习天数
    val diligent: String,         // 勤奋值
    val wisdom: String,
    val weekData: IntArray?
) : Serializable {

    // weekData is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeekReportShareData

        if (headUrl != other.headUrl) return false
        if (learningDate != other.learningDate) return false
        if (nickName != other.nickName) return false
        if (totalTime != other.totalTime) return false
        if (learningDays != other.learningDays) return false
        if (diligent != other.diligent) return false
        if (wisdom != other.wisdom) return false
        // Two null arrays count as equal; a null and a non-null array never do, whatever the other
        // fields hold.
        if (weekData != null) {
            if (other.weekData == null) return false
            if (!weekData.contentEquals(other.weekData)) return false
        } else if (other.weekData != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headUrl?.hashCode() ?: 0
        result = 31 * result + learningDate.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + totalTime.hashCode()
        result = 31 * result + learningDays.hashCode()
        result = 31 * result + diligent.hashCode()
        result = 31 * result + wisdom.hashCode()
        // contentHashCode makes two separate arrays with the same values hash alike, so equal
        // instances always share a hash code as equals requires.
        result = 31 * result + (weekData?.contentHashCode() ?: 0)
        return result
    }
}
