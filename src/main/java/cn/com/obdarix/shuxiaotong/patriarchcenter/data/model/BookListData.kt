/*
 * Pairs the share settings for a book list with the list itself, each nullable when the JSON omits
 * it.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import cn.com.obdarix.shuxiaotong.main.data.model.Book
import com.google.gson.annotations.SerializedName

data class BookListData(
    @SerializedName("share")
    val share: BookShare?,
    @SerializedName("book_list")
    val bookList: List<Book>?
)
