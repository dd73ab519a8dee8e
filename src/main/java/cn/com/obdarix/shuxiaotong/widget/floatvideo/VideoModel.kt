/*
 * Gson response body; the encrypted playlist text arrives in the info field.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import com.google.gson.annotations.SerializedName

data class VideoModel(
    @SerializedName("info") val encryptM3U8: String
)
