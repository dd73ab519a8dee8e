/*
 * Gson deserializer for Boolean values. It accepts any JSON primitive that can be read as a truth
 * value. It throws JsonSyntaxException for objects, arrays, and strings that are neither a known
 * word nor an integer.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Describe : 布尔值也接受数字（非0为true）和字符串（"true"/"1"为true），空字符串或"null"为false
 */
class BooleanTypeAdapter : JsonDeserializer<Boolean> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        if (!json.isJsonPrimitive) {
            throw JsonSyntaxException("Expected a boolean but was $json")
        }
        val primitive: JsonPrimitive = json.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            // asInt truncates decimals, so 0.5 becomes 0 and reads as false, while 2 reads as
            // true.
            primitive.isNumber -> primitive.asInt != 0
            else -> {
                // Trimmed first, so " TRUE " reads as true and a string of only spaces reads as
                // false.
                val text = primitive.asString.trim()
                when {
                    text.isEmpty() || text.equals("null", true) -> false
                    // The words are matched case-insensitively. Any other text falls through to
                    // toIntOrNull, so "7" is true, "0" is false, and "yes" throws.
                    text.equals("true", true) -> true
                    text.equals("false", true) -> false
                    else -> text.toIntOrNull()?.let { it != 0 } ?: throw JsonSyntaxException("Expected a boolean but was $text")
                }
            }
        }
    }
}
