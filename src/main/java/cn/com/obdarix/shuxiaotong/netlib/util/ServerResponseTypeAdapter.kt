/*
 * Builds each ServerResponse by hand from a JSON object. The data field is read through Gson's
 * context using the generic argument of the requested type, so ServerResponse<User> parses data as
 * User. Anything that is not a JSON object is rejected with JsonParseException.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import cn.com.obdarix.shuxiaotong.netlib.ServerResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Describe : 解析ServerResponse。缺少的errorCode/timestamp按0、errorDesc按""；
 * 出错的响应（errorCode非0）不解析data；data为空且类型为Empty时给Empty
 */
class ServerResponseTypeAdapter : JsonDeserializer<ServerResponse<*>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ServerResponse<*> {
        if (!json.isJsonObject) {
            throw JsonParseException("ServerResponse must be a json object")
        }
        val obj = json.asJsonObject
        val errorCode = obj.get("errorCode")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val errorDesc = obj.get("errorDesc")?.takeUnless { it.isJsonNull }?.asString ?: ""
        val timestamp = obj.get("timestamp")?.takeUnless { it.isJsonNull }?.asLong ?: 0L
        // A raw ServerResponse has no type argument, so data is parsed as Any. Gson turns that
        // into maps, lists, strings, numbers or booleans.
        val dataType: Type = if (typeOfT is ParameterizedType) typeOfT.actualTypeArguments[0] else Any::class.java
        val dataJson = obj.get("data")
        val data: Any? = when {
            errorCode != 0 -> null
            // A Completable method is parsed as ServerResponse<Empty>, so a missing or null data
            // field still yields a non-null Empty object for it.
            dataJson == null || dataJson.isJsonNull -> if (dataType == Empty::class.java) Empty() else null
            else -> context.deserialize<Any?>(dataJson, dataType)
        }
        return ServerResponse(errorCode, errorDesc, data, timestamp)
    }
}
