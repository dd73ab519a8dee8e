/*
 * Declares the Retrofit multipart uploads for recorded speech. A voice upload sends the file plus
 * an extra form part and reports only completion. A poetry upload sends just the file and returns
 * an UploadResult.
 */
package cn.com.obdarix.shuxiaotong.speechevaluator

import cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.UploadResult
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileUploadApi {
    /**
     * The quotes inside the part name make the part header carry name "files" and filename
     * ise.wav, whatever the local file is called.
     */
    @Multipart
    @POST("voiceeupload")//单个文件上传
    fun uploadVoice(
        @Part("files\"; filename=\"ise.wav\"") file: RequestBody,
        @Part filepath: MultipartBody.Part
    ):Completable

    @Multipart
    @POST("poetryupload")//单个文件上传
    fun uploadPoetry(@Part("files\"; filename=\"ise.wav\"") file: RequestBody): Single<UploadResult>

}
