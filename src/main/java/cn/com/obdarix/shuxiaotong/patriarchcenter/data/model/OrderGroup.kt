/*
 * Holds one order record tied to a team, as Gson reads it from JSON keys such as trade_number,
 * user_min and user_count, and builds a short status text from the member counts. Gson writes the
 * fields by reflection, so the private setters only stop other Kotlin code from changing them.
 * equals and hashCode cover the same nine fields, so two parsed copies of one record compare equal
 * and hash alike. The class is Serializable so an instance can travel where Java serialization is
 * used.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderGroup : Serializable {
    @SerializedName("id")
    var orderId: String? = null
        private set

    @SerializedName("trade_number")
    var tradeNumber: String? = null
        private set

    @SerializedName("activities_id")
    var activitiesId: String? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set

    @SerializedName("user_min")
    var userMin: Int = 0
        private set

    @SerializedName("user_max")
    var userMax: Int = 0
        private set

    @SerializedName("user_status")
    var userStatus: String? = null
        private set

    @SerializedName("team_status")
    var teamStatus: String? = null
        private set

    @SerializedName("user_count")
    var userCount: Int = 0
        private set

    /**
     * Compares the team minimum with the current count. With userMin 5 and userCount 3 it gives
     * "还差2人", putting the shortfall of 2 between the two fixed parts. Once userCount reaches or
     * passes userMin (5 and 5, or 5 and 6) it gives "即将成团". A userMin left at its default 0 always
     * gives the second text.
     */
    val groupStatusText: String
        get() = if (userMin > userCount) {
            "还差" + (userMin - userCount) + "人"
        } else {
            "即将成团"
        }

    /**
     * Compares all nine fields. String fields compare by content, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is OrderGroup) {
            val group = other
            return orderId == group.orderId
                    && tradeNumber == group.tradeNumber
                    && activitiesId == group.activitiesId
                    && teamId == group.teamId && userMin == group.userMin
                    && userMax == group.userMax && userStatus == group.userStatus
                    && teamStatus == group.teamStatus && userCount == group.userCount
        }
        return false
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and using 0 for
     * a null string, so equal objects always hash alike. A record with every field unset hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (tradeNumber?.hashCode() ?: 0)
        result = 31 * result + (activitiesId?.hashCode() ?: 0)
        result = 31 * result + (teamId?.hashCode() ?: 0)
        result = 31 * result + userMin
        result = 31 * result + userMax
        result = 31 * result + (userStatus?.hashCode() ?: 0)
        result = 31 * result + (teamStatus?.hashCode() ?: 0)
        result = 31 * result + userCount
        return result
    }

    override fun toString(): String {
        return "OrderGroup(" +
                "id=" + orderId +
                ", tradeNumber=" + tradeNumber +
                ", activitiesId=" + activitiesId +
                ", teamId=" + teamId +
                ", userMin=" + userMin +
                ", userMax=" + userMax +
                ", userStatus=" + userStatus +
                ", teamStatus=" + teamStatus +
                ", userCount=" + userCount +
                ')'
    }
}
