/*
 * Supplies ARouter's SerializationService at /service/json. Every conversion between objects and
 * JSON strings is delegated to the single gson instance this class holds.
 */
package cn.com.obdarix.shuxiaotong.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson

import java.lang.reflect.Type

@Route(path = "/service/json")
class GsonServiceImpl : SerializationService {

    var gson = Gson()

    /**
     * No setup is needed, because gson is already created when the object is constructed.
     */
    override fun init(context: Context?) {

    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T {
        return gson.fromJson(input, clazz)
    }

    /**
     * Taking a Type instead of a Class lets generic targets such as a List of some element keep
     * their element type.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T {
        return gson.fromJson(input, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return gson.toJson(instance)
    }
}
