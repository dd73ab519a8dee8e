/*
 * Retrofit asks each registered factory for an adapter for every service method. This factory
 * answers only for Completable, Observable, Flowable, Single and Maybe, and returns null for
 * anything else so that Retrofit tries the next factory. It classifies the element type as
 * Response<Foo>, Result<Foo> or a bare body, and passes the matching flags and the type to parse
 * to RxJava2CallAdapter. An instance created with String and one created with ServerResponse
 * accept disjoint sets of methods.
 */
package cn.com.obdarix.shuxiaotong.netlib.retrofitadapter

import cn.com.obdarix.shuxiaotong.netlib.ServerResponse
import cn.com.obdarix.shuxiaotong.netlib.util.Empty
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * RxJava2 适配器工厂
 * [wrapperClass] 为ServerResponse时，接口声明的数据类型T按ServerResponse<T>解析（Completable按ServerResponse<Empty>），
 * 再由[RxJava2CallAdapter]拆出data；为String时只处理数据类型为String的接口，按原文返回。
 */
class RxJava2CallAdapterFactory private constructor(private val wrapperClass: Class<*>) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)

        if (rawType == Completable::class.java) {
            // Completable is accepted only by the ServerResponse instance, because it has no type
            // argument that could be checked for String.
            if (wrapperClass != ServerResponse::class.java) {
                return null
            }
            // A Completable declares no data type, so its body is parsed as the wrapper around
            // Empty.
            return RxJava2CallAdapter<Any>(wrap(Empty::class.java), null, false, false, true, false, false, false, true)
        }

        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe) {
            return null
        }
        // A raw return type such as plain Single gives no element type. It is rejected with an
        // exception instead of being left to other factories.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("${rawType.simpleName} return type must be parameterized as ${rawType.simpleName}<Foo>")
        }

        var isResult = false
        var isBody = false
        val responseType: Type
        val observableType = getParameterUpperBound(0, returnType)
        // For example, Single<Result<Foo>> yields responseType Foo with isResult set, and
        // Single<Foo> yields Foo with isBody set.
        when (getRawType(observableType)) {
            Response::class.java -> {
                if (observableType !is ParameterizedType) {
                    throw IllegalStateException("Response must be parameterized as Response<Foo>")
                }
                responseType = getParameterUpperBound(0, observableType)
            }
            Result::class.java -> {
                if (observableType !is ParameterizedType) {
                    throw IllegalStateException("Result must be parameterized as Result<Foo>")
                }
                responseType = getParameterUpperBound(0, observableType)
                isResult = true
            }
            else -> {
                responseType = observableType
                isBody = true
            }
        }

        // For example, with wrapperClass String, Single<String> gets an adapter that parses plain
        // text. With ServerResponse, Single<User> is parsed as ServerResponse<User>, and
        // Single<String> gets null.
        val isString = getRawType(responseType) == String::class.java
        if (wrapperClass == String::class.java) {
            if (!isString) {
                return null
            }
            return RxJava2CallAdapter<Any>(responseType, null, false, isResult, isBody, isFlowable, isSingle, isMaybe, false)
        }
        if (isString) {
            // Left to the String factory.
            return null
        }
        return RxJava2CallAdapter<Any>(wrap(responseType), null, false, isResult, isBody, isFlowable, isSingle, isMaybe, false)
    }

    /**
     * Builds wrapperClass<dataType> as a ParameterizedType at runtime, so the body is parsed as
     * the wrapper carrying that data type as its argument.
     */
    private fun wrap(dataType: Type): Type = object : ParameterizedType {
        override fun getRawType(): Type = wrapperClass
        override fun getOwnerType(): Type? = null
        override fun getActualTypeArguments(): Array<Type> = arrayOf(dataType)
        override fun toString(): String = "${wrapperClass.name}<${dataType.typeName}>"
    }

    companion object {
        @JvmStatic
        fun create(wrapperClass: Class<*>): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory(wrapperClass)
    }
}
