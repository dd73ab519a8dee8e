/*
 * Builds one shared Retrofit instance whose OkHttp client adds an App-Info header to every request
 * and rewrites POST bodies so they carry registered dynamic parameters plus an MD5 "verify"
 * signature. Callers register parameter suppliers with registerDynamicParam and get API interfaces
 * from createService. The suppliers are evaluated again on every POST, so they may be registered
 * after services exist. Form, multipart and empty bodies each have their own rebuilder. All three
 * build a flat key/value map and pass it through addVerifySignature before the new body is
 * assembled. Gson, with its custom adapters, is built lazily when the Retrofit builder first reads
 * it.
 */
package cn.com.obdarix.shuxiaotong.netlib

import cn.com.obdarix.shuxiaotong.netlib.retrofitadapter.RxJava2CallAdapterFactory
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment
import cn.com.obdarix.shuxiaotong.netlib.util.BooleanTypeAdapter
import cn.com.obdarix.shuxiaotong.netlib.util.Empty
import cn.com.obdarix.shuxiaotong.netlib.util.EmptyTypeAdapter
import cn.com.obdarix.shuxiaotong.netlib.util.IntZeroAdapter
import cn.com.obdarix.shuxiaotong.netlib.util.ServerResponseTypeAdapter
import cn.com.obdarix.shuxiaotong.netlib.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

object SXTNetwork {

    /**
     * Declared before retrofit, so it is already initialized when the retrofit initializer reads
     * gson through the getter at the end of the object. The four adapters replace Gson's default
     * handling of these types for every response this client decodes.
     */
    private val gsonLazy = lazy {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Empty::class.java, EmptyTypeAdapter())
        gsonBuilder.registerTypeAdapter(ServerResponse::class.java, ServerResponseTypeAdapter())
        gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
        gsonBuilder.registerTypeAdapter(Int::class.javaPrimitiveType, IntZeroAdapter())
        val gson = gsonBuilder.create()
        gson
    }

    private val dynamicParams = HashMap<String, () -> String>()

    /**
     * Read from the system property once, and retrofit below captures it during object
     * initialization.
     */
    private var baseUrl = System.getProperty("sxt.api.baseUrl", "https://api.app.example/appapi/")

    /**
     * Call adapter factories are consulted in the order they are added, so the ServerResponse
     * factory is tried before the String one.
     */
    private var retrofit = Retrofit.Builder().run {
        baseUrl(baseUrl)
        addConverterFactory(GsonConverterFactory.create(gson))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create(ServerResponse::class.java))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create(String::class.java))
        client(buildHttpClient())
        build()
    }

    private fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().run {
            // Added first, so it logs the request as the caller built it, before the next
            // interceptor adds the header and the common parameters.
            addInterceptor(HttpLoggingInterceptor {
                Logger.d(it)
            }.apply { level = HttpLoggingInterceptor.Level.BODY })
            addInterceptor(Interceptor {
                val builder = it.request().newBuilder()
                builder.addHeader("App-Info", AppEnvironment.buildUserAgent())

                val request = it.request()
                // Only POST bodies are rewritten; requests with other methods get just the header.
                if (request.method().equals("POST", true)) {
                    val requestBody = request.body()
                    //这里处理，如果body为空的时候，会默认传空的form-data参数
                    val newRequestBody = when (requestBody) {
                        is FormBody -> addCommonFormParams(requestBody)
                        is MultipartBody -> addCommonMultipartParts(requestBody)
                        else -> requestBody?.convertEmptyBody()
                    }
                    // A null result leaves the original body in place; this happens with no body
                    // or with a non-empty body of another type.
                    newRequestBody?.let {
                        builder.post(it)
                    }
                }

                val addParamsRequest = builder.build()
                it.proceed(addParamsRequest)
            })
            // Connecting and reading each give up after 10 seconds.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * The supplier is invoked on every POST, so it can return current values; registering the same
     * key again replaces its supplier.
     */
    fun registerDynamicParam(key: String, value: () -> String) {
        dynamicParams[key] = value
    }

    fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)

    /**
     * Pairs the code with the block and hands the pair to ErrorBehaviourHolder.
     */
    fun setErrorHandler(code: Int, block: (String) -> Unit) {
        ErrorBehaviourHolder.addErrorBehaviour(code to block)
    }

    private fun addCommonFormParams(oldBody: FormBody): FormBody {
        // 构造HashMap来存放原始提交参数以及公共参数
        val paramsMap = HashMap<String, String>()
        // 添加原始提交参数
        for (i in 0 until oldBody.size()) {
            // Duplicate form names collapse to their last value.
            paramsMap[oldBody.name(i)] = oldBody.value(i)
        }

        // Dynamic values override caller parameters of the same name.
        for (entry in dynamicParams) {
            paramsMap[entry.key] = entry.value.invoke()
        }

        // 添加公共参数
        // 构建新的Request Body
        val formBodyBuilder = FormBody.Builder()
        // The final field order follows HashMap iteration, not the sorted order used for the
        // signature.
        val finalParams = paramsMap.addVerifySignature()
        for (entry in finalParams) {
            formBodyBuilder.add(entry.key, entry.value)
        }
        return formBodyBuilder.build()
    }

    /**
     * Text parts that carry a form-data name are moved into the signed map and dropped from the
     * part list. All other parts, such as files, are kept unchanged and appended after the signed
     * fields.
     */
    private fun addCommonMultipartParts(oldBody: MultipartBody): MultipartBody {
        val paramsMap = HashMap<String, String>()
        for (entry in dynamicParams) {
            paramsMap[entry.key] = entry.value.invoke()
        }
        val parts = oldBody.parts()
        val newParts = mutableListOf<MultipartBody.Part>()
        for (part in parts) {
            var needAdd = true
            if (part.body().contentType()?.type() == "text") {
                val headers = part.headers()
                if (headers != null) {
                    headers.name(0)
                    for (name in headers.names()) {
                        val parameterName = headers.get(name)
                        if (parameterName != null && parameterName.contains("form-data; name=")) {
                            // For a header value of form-data; name="user" this gives the key
                            // user.
                            val keyValue =
                                parameterName.replace("form-data; name=", "").replace("\"", "")
                            val buffer = Buffer()
                            part.body().writeTo(buffer)
                            buffer.flush()
                            try {
                                val source = buffer.readString(Charset.forName("UTF-8"))
                                if (parameterName.isNotEmpty()) {
                                    // Unlike the form path, a text part here overrides a dynamic
                                    // parameter of the same name, because the dynamic parameters
                                    // were added first.
                                    paramsMap[keyValue] = source
                                    needAdd = false
                                    break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
            if (needAdd) {
                newParts.add(part)
            }
        }
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val finalParams = paramsMap.addVerifySignature()
        for (entry in finalParams) {
            builder.addFormDataPart(entry.key, entry.value)
        }
        for (item in newParts) {
            builder.addPart(item)
        }
        return builder.build()
    }

    /**
     * Only a body of zero length with no content type is replaced, by a form body holding just the
     * dynamic parameters and the signature. An IOException from contentLength counts as -1, so
     * that body is left alone.
     */
    private fun RequestBody.convertEmptyBody(): RequestBody? {
        val requestBodySize = try {
            contentLength()
        } catch (error: IOException) {
            -1L
        }
        return if (requestBodySize == 0L && contentType() == null) {
            val paramsMap = HashMap<String, String>()
            for (entry in dynamicParams) {
                paramsMap[entry.key] = entry.value.invoke()
            }

            val formBodyBuilder = FormBody.Builder()
            val finalParams = paramsMap.addVerifySignature()
            for (entry in finalParams) {
                formBodyBuilder.add(entry.key, entry.value)
            }
            formBodyBuilder.build()
        } else {
            null
        }
    }

    /**
     * Signs every entry sorted by key. For example, {b=2, a=1} becomes "a=1&b=2" with the constant
     * suffix appended directly. That string is hashed with MD5 into 32 lowercase hex digits and
     * stored under verify. Any existing verify entry is part of the signed string and is then
     * overwritten. The map itself is mutated and returned.
     */
    private fun MutableMap<String, String>.addVerifySignature(): MutableMap<String, String> {
        val sortedStr = toMap().filter {
            it.key != null
        }.toList().sortedBy { it.first }.joinToString("&") { "${it.first}=${it.second}" }
        val verify = "${sortedStr}<VERIFY_SALT>"
        this["verify"] = MessageDigest.getInstance("MD5").digest(verify.toByteArray()).joinToString("") {
            "%02x".format(it)
        }
        return this
    }

    /**
     * JvmStatic lets Java call it directly on SXTNetwork, and it returns TimeUtils' current time
     * as a decimal string.
     */
    @JvmStatic
    fun currentTimestamp(): String {
        return TimeUtils.getCurrentTime().toString()
    }

    private val gson: Gson
        get() = gsonLazy.value
}
