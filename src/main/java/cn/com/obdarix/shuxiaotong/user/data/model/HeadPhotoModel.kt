/*
 * Gson model of a head photo; JSON key url fills imgPath, while portrait keeps its name.
 */
package cn.com.obdarix.shuxiaotong.user.data.model

import com.google.gson.annotations.SerializedName

data class HeadPhotoModel(
    @SerializedName(value = "url") val imgPath: String? = null,
    @SerializedName(value = "portrait") val portrait: String? = null
)
