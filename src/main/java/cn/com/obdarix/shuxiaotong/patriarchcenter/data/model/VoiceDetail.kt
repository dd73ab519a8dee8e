/*
 * Describes one voice entry read by Gson: its text content, nested audio and book objects, and a
 * type string. Equality and hashing hand the nested parts to AudioInfo and BookInfo, so two
 * details match only as far as those classes' own equals and hashCode allow.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class VoiceDetail {
    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("audio_info")
    var audioInfo: AudioInfo? = null
        private set

    @SerializedName("book_info")
    var bookInfo: BookInfo? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VoiceDetail) {
            return content == other.content
                    && audioInfo == other.audioInfo
                    && bookInfo == other.bookInfo
                    && type == other.type
        }
        return false
    }

    /**
     * Null nested objects count as 0, so a detail with only content set hashes as if the other
     * three were absent.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (audioInfo?.hashCode() ?: 0)
        result = 31 * result + (bookInfo?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VoiceDetail(" +
                "conent=" + content +
                ", audioInfo=" + audioInfo +
                ", bookInfo=" + bookInfo +
                ", type=" + type +
                ')'
    }
}
