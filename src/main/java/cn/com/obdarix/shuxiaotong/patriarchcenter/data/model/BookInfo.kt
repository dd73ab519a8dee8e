/*
 * Decodes only the lesson_name field of a JSON object, as a nullable string.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

data class BookInfo(
    @SerializedName("lesson_name")
    val lessonName: String?
)
