/*
 * Pairs a dubbing audio id with its URL, both nullable.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

data class VoiceData(@SerializedName("dubbing_audio_id") val dubbingAudioId: String?,
                     @SerializedName("dubbing_audio_url") val dubbingAudioUrl: String?) {
    /**
     * Labels print as id and audioUrl, not the property names.
     */
    override fun toString(): String {
        return "VoiceData(id=$dubbingAudioId, audioUrl=$dubbingAudioUrl)"
    }
}
