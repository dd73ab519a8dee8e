/*
 * Holds the data of a week page as Gson reads it: lists of WordsData and GameData, duration and
 * average strings, an isWeekly flag and a title. Each list stays null when its key is absent.
 * Equality compares the lists element by element, in order, through the elements' own equals.
 * equals and hashCode cover all seven fields, each null treated as a value of its own.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class WeekDataGroup {
    @SerializedName("wordsData")
    var wordsDataList: List<WordsData>? = null
        private set

    @SerializedName("gameData")
    var gameDataList: List<GameData>? = null
        private set

    @SerializedName("todayDuration")
    var todayDuration: String? = null
        private set

    @SerializedName("diffDuration")
    var diffDuration: String? = null
        private set

    @SerializedName("average")
    var average: String? = null
        private set

    /**
     * Stays false when the JSON lacks isWeekly, because Gson leaves a field untouched if its key
     * is missing.
     */
    @SerializedName("isWeekly")
    var isWeekly: Boolean = false
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WeekDataGroup) {
            val group = other
            return wordsDataList == group.wordsDataList
                    && gameDataList == group.gameDataList
                    && todayDuration == group.todayDuration
                    && diffDuration == group.diffDuration
                    && average == group.average
                    && isWeekly == group.isWeekly
                    && title == group.title
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (wordsDataList?.hashCode() ?: 0)
        result = 31 * result + (gameDataList?.hashCode() ?: 0)
        result = 31 * result + (todayDuration?.hashCode() ?: 0)
        result = 31 * result + (diffDuration?.hashCode() ?: 0)
        result = 31 * result + (average?.hashCode() ?: 0)
        // The boolean adds 1 or 0, the same way WeekData folds its flag.
        result = 31 * result + (if (isWeekly) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeekDataGroup(" +
                "wordsDataList=" + wordsDataList +
                ", gameDataList=" + gameDataList +
                ", todayDuration=" + todayDuration +
                ", diffDuration=" + diffDuration +
                ", average=" + average +
                ", isWeekly=" + isWeekly +
                ", title=" + title +
                ')'
    }
}
