/*
 * Generic response envelope holding an error code and description, a typed payload and the server
 * timestamp, each mapped by its JSON key.
 */
package cn.com.obdarix.shuxiaotong.netlib

import com.google.gson.annotations.SerializedName

data class ServerResponse<T>(
    @SerializedName(value="errorCode")
    val errorCode: Int,
    @SerializedName(value="errorDesc")
    val errorDesc: String,
    @SerializedName(value="data")
    val data: T,
    @SerializedName(value = "timestamp")
    val timestamp: Long)
