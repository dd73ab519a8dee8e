/*
 * Holds the input for one week chart: a title, lists of date labels and of learned and learning
 * values, a unit label, and a flag for centering the title. All properties are read-only and
 * non-null, so equality and hashing need no null checks.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

class WeekData(
    val title: String,
    val date: List<String>,
    val learned: List<Int>,
    val learning: List<Int>,
    val unit: String,
    val centerTitle: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WeekData) {
            return title == other.title
                    && date == other.date
                    && learned == other.learned
                    && learning == other.learning
                    && unit == other.unit
                    && centerTitle == other.centerTitle
        }
        return false
    }

    /**
     * Starts from the title's hash instead of 0 and adds 1 or 0 for centerTitle. Lists hash by
     * their elements in order, so the same values in another order give a different hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + learned.hashCode()
        result = 31 * result + learning.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (if (centerTitle) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WeekData(" +
                "title=" + title +
                ", date=" + date +
                ", learned=" + learned +
                ", learning=" + learning +
                ", unit=" + unit +
                ", centerTitle=" + centerTitle +
                ')'
    }
}
