/*
 * Wraps FileUploadApi for callers that hold only a file path. Both methods skip a missing file,
 * build a WAV request body from it and run the call on the RxJava IO scheduler. uploadFile
 * subscribes by itself and only prints the outcome. uploadFileSingle returns the unsubscribed
 * Single, so the caller decides when to send it and how to handle the UploadResult.
 */
package cn.com.obdarix.shuxiaotong.speechevaluator

import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.UploadResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FileUploadUtil {

    /**
     * 上传文件
     */
    @JvmStatic
    fun uploadFile(
        gameId: String,
        filePath: String
    ) {
        val file = File(filePath)
        // A missing file is skipped silently, with no request and no callback.
        if (file.exists()) {
            val fileBody =  RequestBody.create(MediaType.parse("audio/wav"), file)
            // A null filename makes gameId a plain form field rather than a file part.
            val gameIdPart = MultipartBody.Part.createFormData("gameId", null, RequestBody.create(
                MediaType.parse("text/plain"), gameId)
            )
            val retrofit = SXTNetwork.createService(FileUploadApi::class.java)
            retrofit.uploadVoice(fileBody, gameIdPart).subscribeOn(Schedulers.io()).subscribe(
                object : SXTCompletableObserver() {
                    override fun onError(errorCode: Int, message: String) {
                        println("====== errorCode $errorCode message $message")
                    }

                    override fun onComplete() {
                        super.onComplete()
                        println("====== 语音上传成功")
                    }
                }
            )
        }
    }

    /**
     * 上传文件
     *
     * @return 上传结果，文件不存在时返回null
     */
    @JvmStatic
    fun uploadFileSingle(
        filePath: String
    ): Single<UploadResult>? {
        val file = File(filePath)
        // A missing file is signalled by null rather than by an error Single, so callers must
        // check for it.
        if (!file.exists()) return null
        val fileBody =  RequestBody.create(MediaType.parse("audio/wav"), file)
        val retrofit = SXTNetwork.createService(FileUploadApi::class.java)
        // Nothing is sent until the caller subscribes, and subscribeOn keeps the request off the
        // calling thread.
        return retrofit.uploadPoetry(fileBody).subscribeOn(Schedulers.io())
    }
}
