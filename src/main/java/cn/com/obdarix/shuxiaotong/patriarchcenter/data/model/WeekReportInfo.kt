/*
 * Combines the week report totals and the list of week entries, as Gson reads them from top_info
 * and weekly_list. Equality is deep: topInfo compares through TotalReport.equals, and the list
 * compares element by element through SimpleWeekReport.equals.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

/**
 * topInfo    TotalReport
 * weeklyList SimpleWeekReport
 */
class WeekReportInfo {
    @SerializedName("top_info")
    var topInfo: TotalReport? = null
        private set

    @SerializedName("weekly_list")
    var weeklyList: List<SimpleWeekReport>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WeekReportInfo) {
            return topInfo == other.topInfo && weeklyList == other.weeklyList
        }
        return false
    }

    /**
     * Either part may be null and then counts as 0. An empty list hashes to 1 under the List
     * contract, so an empty list and a null list give different hashes.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (topInfo?.hashCode() ?: 0)
        result = 31 * result + (weeklyList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeekReportInfo(" +
                "totalInfo=" + topInfo +
                ", weeklyList=" + weeklyList +
                ')'
    }
}
