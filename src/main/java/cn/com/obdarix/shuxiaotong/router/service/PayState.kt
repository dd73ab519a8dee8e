/*
 * Serializable payment result with a numeric state and a message, mapped by Gson to the JSON keys
 * state and msg.
 */
package cn.com.obdarix.shuxiaotong.router.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayState(@SerializedName("state") val state: Int,
                    @SerializedName("msg") val msg: String) : Serializable
