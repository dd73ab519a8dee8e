/*
 * Retrofit interface posting a form-encoded playlist request for an id; cdn and type have
 * defaults, so callers may pass only the id.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoApi {
    @FormUrlEncoded
    @POST("playlist")
    fun getVideoByMongoId(
        @Field("_id") id: String,
        @Field("cdn") cdn: String = "",
        @Field("type") type: String = "m3u8"

    ): Single<VideoModel>
}
