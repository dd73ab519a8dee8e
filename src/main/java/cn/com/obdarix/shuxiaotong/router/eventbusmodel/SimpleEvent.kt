/*
 * Generic name/value event carrier that can be serialized by Java serialization and by Gson, which
 * uses the fixed JSON keys name and value.
 */
package cn.com.obdarix.shuxiaotong.router.eventbusmodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimpleEvent<T>(@SerializedName("name") val name: String, @SerializedName("value") val value: T) : Serializable
