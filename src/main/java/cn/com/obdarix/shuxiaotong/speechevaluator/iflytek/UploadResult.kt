package cn.com.obdarix.shuxiaotong.speechevaluator.iflytek

import com.google.gson.annotations.SerializedName

/**
 * @Description: 上传文件时接收Json
 */
data class UploadResult (

        @SerializedName("audio_id")
        val audioId: String?,

        @SerializedName("audio_url")
        val audioUrl: String?
)
