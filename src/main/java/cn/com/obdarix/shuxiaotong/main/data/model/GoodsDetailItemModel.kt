/*
 * Gson model of one block on a goods detail page, carrying video and picture links plus an integer
 * type that defaults to 0 when the key is missing; the JSON key pic fills imageUrl.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品详情内容实体
 */
class GoodsDetailItemModel {
    /** 视频链接 */
    @SerializedName("video_url")
    var videoUrl: String? = null

    /** 视频封面图的链接 */
    @SerializedName("video_pic")
    var videoPic: String? = null

    /** 类型 */
    @SerializedName("type")
    var type = 0

    /** 图片链接 */
    @SerializedName("pic")
    var imageUrl: String? = null

    /**
     * All four fields take part, so two blocks with the same links and type are equal even when
     * built separately.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is GoodsDetailItemModel
                && this.videoUrl == other.videoUrl
                && this.videoPic == other.videoPic
                && this.type == other.type
                && this.imageUrl == other.imageUrl)
    }

    override fun hashCode(): Int {
        var result = videoUrl?.hashCode() ?: 0
        result = 31 * result + (videoPic?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoodsDetailItemModel(videoUrl=$videoUrl, videoPic=$videoPic, type=$type, imageUrl=$imageUrl)"
    }


}
