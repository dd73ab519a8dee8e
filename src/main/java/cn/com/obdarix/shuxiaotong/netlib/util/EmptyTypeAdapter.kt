/*
 * Gson deserializer that ignores the incoming JSON element and always returns a fresh Empty, so
 * any body content maps to it.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EmptyTypeAdapter : JsonDeserializer<Empty> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Empty {
        return Empty()
    }
}
