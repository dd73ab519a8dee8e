/*
 * Gson model of a goods group with its name, price type, entrance picture, trial flag and nested
 * goods list. equals, hashCode and toString include every field, the private groupId too.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品分组实体
 */
class GoodsGroup {
    @SerializedName("goods_group_id")
    private var groupId: String? = null

    @SerializedName("goods_group_name")
    var groupName: String? = null

    /** 价格类型 */
    @SerializedName("price_type")
    var priceType = 0

    @SerializedName("goods_list")
    var goodsList: List<GoodsModel>? = null

    @SerializedName("goods_entrancel_pic")
    var goodPic: String? = null

    @SerializedName("is_show_trylean_but")
    var isShowTrial = false

    /**
     * goodsList is compared with List equality, element by element through GoodsModel.equals, and
     * two null lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is GoodsGroup
                && this.groupId == other.groupId
                && this.groupName == other.groupName
                && this.priceType == other.priceType
                && this.goodsList == other.goodsList
                && this.goodPic == other.goodPic
                && this.isShowTrial == other.isShowTrial)
    }

    override fun hashCode(): Int {
        var result = groupId?.hashCode() ?: 0
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + priceType
        // Hashing walks the whole goods list, so its cost grows with the number of goods.
        result = 31 * result + (goodsList?.hashCode() ?: 0)
        result = 31 * result + (goodPic?.hashCode() ?: 0)
        result = 31 * result + (if (isShowTrial) 1 else 0)
        return result
    }

    /**
     * goodPic is labelled goodGroupPic in the output.
     */
    override fun toString(): String {
        return "GoodsGroup(groupId=$groupId, groupName=$groupName, priceType=$priceType, " +
                "goodsList=$goodsList, goodGroupPic=$goodPic, isShowTrial=$isShowTrial)"
    }
}
