/*
 * Gson model of login result data: apsid and token are null when absent, and is_new_user is read
 * into newUser, which defaults to false.
 */
package cn.com.obdarix.shuxiaotong.user.data.model

import com.google.gson.annotations.SerializedName

data class LoginDataModel(@SerializedName("apsid") val apsid: String? = null,
                            @SerializedName("token") val token: String? = null,
                            @SerializedName("is_new_user") val newUser: Boolean = false)
