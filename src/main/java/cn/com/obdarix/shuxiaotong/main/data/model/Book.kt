/*
 * Gson model of a book, as returned for the bookshelf and for trial lists; fields absent from the
 * JSON keep their initial null, 0 or false. Several fields are private and reach callers only
 * through derived getters: getEndTimeText, isAvailable and getNameWithCategory turn service fields
 * into display text or a yes/no. equals, hashCode and toString cover all sixteen fields, so two
 * books are equal only when every field matches.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 书籍实体
 */
class Book {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("goods_id")
    private var goodsId: String? = null

    @SerializedName("grade_id")
    private var gradeId: String? = null

    /** 所属分类的名称 */
    @SerializedName("category_name")
    var categoryName: String? = null

    /** 所属科目的名称 */
    @SerializedName("subject_name")
    var subjectName: String? = null

    @SerializedName("book_type")
    private var bookType = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("pic")
    var pic: String? = null

    @SerializedName("uid")
    private var uid: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("is_new_book")
    var isNew = false

    @SerializedName("service_end_time")
    private var endTime: String? = null

    @SerializedName("type")
    private var serviceType = 0

    @SerializedName("service_status")
    private var serviceStatus = 0

    @SerializedName("is_forever_free")
    private var isForeverUsed = false

    @SerializedName("is_in_learning")
    var isLearning = false

    fun getBookType(): Int = bookType

    fun getId(): String? = id

    /**
     * A serviceStatus of 0 shows the fixed text 已过期 (expired) instead of the end time; any other
     * status returns endTime, which may be null.
     */
    fun getEndTimeText(): String? = if (serviceStatus == 0) "已过期" else endTime

    /**
     * A null name or category prints as the text null, because Kotlin string templates render null
     * that way.
     */
    fun getNameWithCategory(): String = "$name\n$categoryName"

    /**
     * False when isForeverUsed is true, or when serviceType is 1 with serviceStatus 2. For
     * example, type 1 with status 2 gives false, while type 2 with status 2, or type 1 with status
     * 1, gives true.
     */
    fun isAvailable(): Boolean = !(isForeverUsed || (serviceType == 1 && serviceStatus == 2))

    /**
     * All fields are mutable vars, so a Book changed after being put in a HashSet or used as a map
     * key may no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Book
                && this.id == other.id
                && this.goodsId == other.goodsId
                && this.gradeId == other.gradeId
                && this.categoryName == other.categoryName
                && this.subjectName == other.subjectName
                && this.bookType == other.bookType
                && this.name == other.name
                && this.pic == other.pic
                && this.uid == other.uid
                && this.description == other.description
                && this.isNew == other.isNew
                && this.endTime == other.endTime
                && this.serviceType == other.serviceType
                && this.serviceStatus == other.serviceStatus
                && this.isForeverUsed == other.isForeverUsed
                && this.isLearning == other.isLearning)
    }

    /**
     * Mixes the same sixteen fields as equals using the factor 31, with booleans as 1 or 0 and
     * null as 0, so equal books get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (goodsId?.hashCode() ?: 0)
        result = 31 * result + (gradeId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (subjectName?.hashCode() ?: 0)
        result = 31 * result + bookType
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + serviceType
        result = 31 * result + serviceStatus
        result = 31 * result + (if (isForeverUsed) 1 else 0)
        result = 31 * result + (if (isLearning) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Book(id=$id, goodsId=$goodsId, gradeId=$gradeId, categoryName=$categoryName, " +
                "subjectName=$subjectName, bookType=$bookType, name=$name, pic=$pic, uid=$uid, " +
                "description=$description, isNew=$isNew, endTime=$endTime, serviceType=$serviceType, " +
                "serviceStatus=$serviceStatus, isForeverUsed=$isForeverUsed, isLearning=$isLearning)"
    }
}
