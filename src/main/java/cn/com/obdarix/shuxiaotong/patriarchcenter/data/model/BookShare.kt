/*
 * Decodes share data; the JSON key share_type lands in the field named id.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class BookShare(
    @SerializedName("share_type")
    val id: Int,
    @SerializedName("share_url")
    val shareUrl: String?
)
