/*
 * Gson model of a logged-in user's profile, service period and book-selection state, decoded from
 * snake_case JSON keys into Kotlin properties. Several properties take names unlike their keys:
 * parents_pass goes to patriarchPwd, portrait_key to portrait, portrait to imgUrl, is_shop_book to
 * isPayUser and user_identity to userIdentify. The var properties can be reassigned after
 * decoding, while the val ones stay as built.
 */
package cn.com.obdarix.shuxiaotong.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, non-null strings start empty, nullable ones start null, counts and ids
 * start at 0, and flags start false, so a partial JSON object still decodes. gradeId arrives as a
 * String, while userGradeId comes from a different key as an Int.
 */
data class LoginUserModel(
        @SerializedName("parents_pass") var patriarchPwd: String = "",
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("realname") val realName: String? = null,
        @SerializedName("is_default_head_img") var default: Boolean = false,
        @SerializedName("portrait_key") var portrait: String = "",
        @SerializedName("portrait") var imgUrl: String = "",
        @SerializedName("sex") val sex: Int = 0,
        @SerializedName("sign_name") val signName: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("book_id") val bookId: Int = 0,
        @SerializedName("description") val description: String? = null,
        @SerializedName("is_first_login") val firstLogin: String? = null,
        @SerializedName("time_limit") var timeLimit: String = "",
        @SerializedName("days") val days: Int = 0,
        @SerializedName("goods_name") val goodsName: String? = null,
        @SerializedName("service_start_time") val serviceStartTime: String? = null,
        @SerializedName("service_end_time") val serviceEndTime: String? = null,
        @SerializedName("status") val status: Int = 0,
        @SerializedName("status_name") val statusName: String? = null,
        @SerializedName("grade_id") val gradeId: String? = null,
        @SerializedName("category_name") val categoryName: String? = null,
        @SerializedName("grade_name") val gradeName: String? = null,
        @SerializedName("goods_type_name") val goodsTypeName: String? = null,
        @SerializedName("goods_type") val goodsType: Int = 0,
        @SerializedName("phone") var phone: String = "",
        @SerializedName("uid") val uid: String? = null,
        @SerializedName("user_identity") val userIdentify: String? = null,
        @SerializedName("is_shop_book") val isPayUser: Boolean = false,
        @SerializedName("is_learn_log") val isLearned: Boolean = false,
        @SerializedName("is_all_expired") val isAllExpired: Boolean = false,
        @SerializedName("user_select_book_status") val selectBookStatus: Int = 0,
        @SerializedName("user_select_book_type") val selectedBookType: Int = 0,
        @SerializedName("book_type") val bookType: Int = 0,
        @SerializedName("is_set_login_pass") val isSetPassword: Boolean = false,
        @SerializedName("user_grade_id") val userGradeId: Int = 0
)
