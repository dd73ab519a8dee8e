/*
 * Carries a goods package deserialized by Gson, including its nested goods list and detail list,
 * with value semantics written out by hand. equals, hashCode and toString each walk the same 27
 * properties in constructor order, so a new property belongs in all three. A property hashed but
 * not compared in equals would let equal objects hash differently. Every property is a var, so an
 * instance changed after being stored in a hash-based set or used as a map key no longer matches
 * its bucket.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * goodsList and detailList are held by reference, so adding to or removing from either list
 * changes this object's equals and hashCode results as well.
 */
class GoodsPackageDetailModel(
    @SerializedName("id") var id: String?,//周边套餐iD
    @SerializedName("book_id") var bookId: String?,
    @SerializedName("goods_name") var name: String?,//周边套餐名称
    @SerializedName("goods_type") var goodsType: Int,
    @SerializedName("purchase_price") var originPrice: String?,//周边套餐原始价格
    @SerializedName("description") var description: String?,//周边套餐描述
    @SerializedName("onlyone") var onlyOne: Boolean,//是否限购true是false否
    @SerializedName("goods_package_type") var packageType: Int,       //购买套餐类型
    @SerializedName("goods_pic") var goodsImgUrl: String?,   //周边套餐封面图片
    @SerializedName("selling_price") var payPrice: String?,//周边套餐售价
    @SerializedName("discount_description") var discountDescription: String?,//周边套餐折扣描述
    @SerializedName("is_show_discount_title") var showDiscount: Boolean,//是否展示折扣标题true是false否
    @SerializedName("is_shop") var isShop: Boolean,
    @SerializedName("trial_pic") var tryLearnImg: String?,//试用价格图
    @SerializedName("pay_pic") var buyImg: String?,//购买价格图
    @SerializedName("trial_switch") var openTrLearn: Boolean,//试用开关 true是false否
    @SerializedName("pay_switch") var openBuy: Boolean,//购买开关true是false否
    @SerializedName("goods_list") var goodsList: MutableList<GoodsModel>?,//商品列表
    @SerializedName("detail_list") var detailList: MutableList<GoodsDetailItemModel>?,//商品详情列表
    @SerializedName("invi_number") var inviteNumber: Int,//所需邀请人数
    @SerializedName("userInviSum") var invitedNumber: Int,//已经邀请人数
    @SerializedName("share_url") var shareUrl: String?,
    @SerializedName("share_pic") var sharePic: String?,
    @SerializedName("price_type") var priceType: Int,//购买价格展示
    @SerializedName("goods_is_expired") var isExpired: Boolean,//商品是否下架
    @SerializedName("goods_books_count") var bookCount: Int,//含书个数
    @SerializedName("is_show_trylean_but") var isShowTrial: Boolean// 是否展示试读按钮
) {

    override fun equals(other: Any?): Boolean {
        // The identity check skips comparing the nested lists when both references are the same
        // object.
        if (this === other) return true
        // Kotlin classes are final by default, so this check requires exactly this type and also
        // rejects null.
        if (other !is GoodsPackageDetailModel) return false

        if (id != other.id) return false
        if (bookId != other.bookId) return false
        if (name != other.name) return false
        if (goodsType != other.goodsType) return false
        if (originPrice != other.originPrice) return false
        if (description != other.description) return false
        if (onlyOne != other.onlyOne) return false
        if (packageType != other.packageType) return false
        if (goodsImgUrl != other.goodsImgUrl) return false
        if (payPrice != other.payPrice) return false
        if (discountDescription != other.discountDescription) return false
        if (showDiscount != other.showDiscount) return false
        if (isShop != other.isShop) return false
        if (tryLearnImg != other.tryLearnImg) return false
        if (buyImg != other.buyImg) return false
        if (openTrLearn != other.openTrLearn) return false
        if (openBuy != other.openBuy) return false
        // Lists compare element by element in order, using GoodsModel's data-class equality, and a
        // null list never equals an empty one.
        if (goodsList != other.goodsList) return false
        // Detail items compare by whatever equals GoodsDetailItemModel defines; under identity
        // equality, two separately parsed copies would differ here.
        if (detailList != other.detailList) return false
        if (inviteNumber != other.inviteNumber) return false
        if (invitedNumber != other.invitedNumber) return false
        if (shareUrl != other.shareUrl) return false
        if (sharePic != other.sharePic) return false
        if (priceType != other.priceType) return false
        if (isExpired != other.isExpired) return false
        if (bookCount != other.bookCount) return false
        if (isShowTrial != other.isShowTrial) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from id's hash, with null counted as 0, then folds in each further
        // property as 31 * result plus its hash; Int overflow simply wraps. For example, id null
        // gives 0, bookId a gives 0 * 31 + 97 = 97, and name null then gives 97 * 31 = 3007.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (bookId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + goodsType
        result = 31 * result + (originPrice?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // Booleans add 1 or 0, and Int properties such as goodsType add their raw value.
        result = 31 * result + (if (onlyOne) 1 else 0)
        result = 31 * result + packageType
        result = 31 * result + (goodsImgUrl?.hashCode() ?: 0)
        result = 31 * result + (payPrice?.hashCode() ?: 0)
        result = 31 * result + (discountDescription?.hashCode() ?: 0)
        result = 31 * result + (if (showDiscount) 1 else 0)
        result = 31 * result + (if (isShop) 1 else 0)
        result = 31 * result + (tryLearnImg?.hashCode() ?: 0)
        result = 31 * result + (buyImg?.hashCode() ?: 0)
        result = 31 * result + (if (openTrLearn) 1 else 0)
        result = 31 * result + (if (openBuy) 1 else 0)
        // A null list adds 0 while an empty list adds 1, the hash of a list with no elements,
        // which agrees with equals treating them as different.
        result = 31 * result + (goodsList?.hashCode() ?: 0)
        result = 31 * result + (detailList?.hashCode() ?: 0)
        result = 31 * result + inviteNumber
        result = 31 * result + invitedNumber
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (sharePic?.hashCode() ?: 0)
        result = 31 * result + priceType
        result = 31 * result + (if (isExpired) 1 else 0)
        result = 31 * result + bookCount
        result = 31 * result + (if (isShowTrial) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Nested lists print through their own toString, so the output grows with every goods and
        // detail item.
        return "GoodsPackageDetailModel(id=$id, bookId=$bookId, name=$name, goodsType=$goodsType, originPrice=$originPrice, description=$description, onlyOne=$onlyOne, packageType=$packageType, goodsImgUrl=$goodsImgUrl, payPrice=$payPrice, discountDescription=$discountDescription, showDiscount=$showDiscount, isShop=$isShop, tryLearnImg=$tryLearnImg, buyImg=$buyImg, openTrLearn=$openTrLearn, openBuy=$openBuy, goodsList=$goodsList, detailList=$detailList, inviteNumber=$inviteNumber, invitedNumber=$invitedNumber, shareUrl=$shareUrl, sharePic=$sharePic, priceType=$priceType, isExpired=$isExpired, bookCount=$bookCount, isShowTrial=$isShowTrial)"
    }

}
