/*
 * Pairs a poetry audio id with its URL, both nullable.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

data class PoetryData(@SerializedName("poetry_audio_id") val poetryAudioId: String?,
                      @SerializedName("poetry_audio_url") val poetryAudioUrl: String?) {
    /**
     * Labels print as id and audioUrl, not the property names.
     */
    override fun toString(): String {
        return "PoetryData(id=$poetryAudioId, audioUrl=$poetryAudioUrl)"
    }
}
