/*
 * Represents one voice list entry parsed by Gson and supplies the title, subtitle and status color
 * used to show it. The type string picks the texts: "0" and "1" each have their own form, and any
 * other value gives empty text. status has no SerializedName, so Gson reads it under the plain key
 * status, and it stays publicly settable for callers to update. The class is Serializable for use
 * where Java serialization is needed.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import android.graphics.Color

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VoiceItem : Serializable {
    @SerializedName("lesson_pack_id")
    var lessonPackId: String? = null
        private set

    @SerializedName("lesson_name")
    var lessonName: String? = null
        private set

    @SerializedName("id")
    var itemId: String? = null
        private set

    @SerializedName("game_id")
    var gameId: String? = null
        private set

    @SerializedName("audio_id")
    var audioId: String? = null
        private set

    @SerializedName("words_id")
    var wordsId: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("word_name")
    var name: String? = null
        private set

    /**
     * Mutable and part of equals and hashCode, so changing it changes the hash. An item held in a
     * HashSet, or used as a HashMap key, has to be removed before the change and added again after
     * it.
     */
    var status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VoiceItem) {
            return lessonPackId == other.lessonPackId
                    && lessonName == other.lessonName
                    && itemId == other.itemId
                    && gameId == other.gameId
                    && audioId == other.audioId
                    && wordsId == other.wordsId
                    && type == other.type
                    && name == other.name
                    && status == other.status
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (lessonPackId?.hashCode() ?: 0)
        result = 31 * result + (lessonName?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (audioId?.hashCode() ?: 0)
        result = 31 * result + (wordsId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "VoiceItem(" +
                "lessonPackId=" + lessonPackId +
                ", lessonName=" + lessonName +
                ", id=" + itemId +
                ", gameId=" + gameId +
                ", audioId=" + audioId +
                ", wordsId=" + wordsId +
                ", type=" + type +
                ", name=" + name +
                ", status=" + status +
                ')'
    }

    /**
     * Type "0" gives a dash and three spaces before lessonName, and type "1" puts "诵诗 — " before
     * it. A null lessonName is printed as the text "null" by the string template.
     */
    fun getSubtitle(): String {
        return if (type == "0") {
            "—   $lessonName"
        } else if (type == "1") {
            "诵诗 — $lessonName"
        } else {
            ""
        }
    }

    /**
     * Unlike getSubtitle, type "1" returns name, which may be null, hence the nullable return.
     * Type "0" returns a fixed label, and any other type returns an empty string.
     */
    fun getTitle(): String? {
        return if (type == "0") {
            "语音评测"
        } else if (type == "1") {
            name
        } else {
            ""
        }
    }

    /**
     * Status 0 gets "#999999". Any other value, including a negative one, gets "#FFFF8C33".
     */
    fun getStatusColor(): Int {
        return if (status == 0) Color.parseColor("#999999") else Color.parseColor("#FFFF8C33")
    }
}
