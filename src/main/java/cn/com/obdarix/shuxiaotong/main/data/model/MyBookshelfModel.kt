/*
 * Splits a bookshelf response into two Book lists, one per JSON key.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults are null, so a missing list stays null, not empty.
 */
data class MyBookshelfModel (@SerializedName("general_book_list") val unifiedEditionBooks: List<Book>? = null,
                             @SerializedName("air_book_list") val lightBooks: List<Book>? = null){
    override fun toString(): String {
        return "MyBookshelfModel(unifiedEditionBooks=$unifiedEditionBooks, lightBooks=$lightBooks)"
    }

}
