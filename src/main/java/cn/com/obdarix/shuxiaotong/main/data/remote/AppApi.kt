/*
 * Retrofit declaration for a single form-encoded POST that sends device, system, app version and
 * channel identifiers to "installpush". The Completable only reports success or failure, so no
 * response body is read.
 */
package cn.com.obdarix.shuxiaotong.main.data.remote

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppApi {

    @POST("installpush")
    @FormUrlEncoded
    fun installPush(
        @Field("device_code") deviceCode: String
        , @Field("brand") brand: String
        , @Field("model") model: String
        , @Field("os") os: String
        , @Field("os_version") osVersion: String
        , @Field("version_id") versionId: String
        , @Field("channel_id") channelId: String
    ): Completable
}
