/*
 * Decodes one unit of a book from JSON; its lesson_pack array is read into the field lessonPark as
 * Lesson items.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class BookUnit(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("lesson_pack")
    val lessonPark: List<Lesson>?
)
