/*
 * Decodes one book's knowledge tree from JSON; its units, each a BookUnit, hold the lessons, and
 * every field may be null.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class BookKnowledge(
    @SerializedName("book_name")
    val bookName: String?,
    @SerializedName("unit_list")
    val unitList: List<BookUnit>?,
    @SerializedName("book_id")
    val bookId: String?,
    @SerializedName("category_name")
    val categoryName: String?
)
