/*
 * Decodes one advert from JSON and serves as a banner item that can also travel between screens as
 * Serializable.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import cn.kevin.banner.IBannerItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdvertModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("links")
    val links: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("frequency")
    val frequency: String?,
    @SerializedName("pic_url")
    val picUrl: String?

) : Serializable, IBannerItem {

    /**
     * The banner gets its image from picUrl, which may be null.
     */
    override fun getImageUrl(): String? = picUrl


}
