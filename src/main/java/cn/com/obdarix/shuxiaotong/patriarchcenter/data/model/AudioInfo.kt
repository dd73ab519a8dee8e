/*
 * Decodes one audio entry from JSON: a Double length plus two nullable address fields, url and
 * audioUrl.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class AudioInfo(
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("url")
    val url: String?,
    @SerializedName("audio_url")
    val audioUrl: String?
)
