/*
 * Gson adapter for Int fields that reads blank or "null" strings as 0 and other values as strict
 * integers, and writes an Int back as a plain number.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

/**
 * Describe : 当内容为空字符串或"null"时,返回0
 */
class IntZeroAdapter : JsonSerializer<Int>, JsonDeserializer<Int> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
        try {
            // asString throws on objects, arrays and JSON null; the swallowed exception lets those
            // cases fall through to asInt.
            if (json.asString == "" || json.asString == "null") {
                return 0
            }
        } catch (e: Exception) {
        }
        // Example: "42" gives 42, while "4x" fails parsing and surfaces as a JsonSyntaxException
        // for Gson to report.
        return try {
            json.asInt
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    override fun serialize(src: Int?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src)
    }

}
