/*
 * Runs a speech evaluation session and turns its final XML result into a JSON summary for the
 * caller's OnEvaluatorListener. Construction registers the app with the speech SDK, creates the
 * evaluator and applies the session parameters. setAudioPath is then called before
 * startEvaluating, so the recording is saved and its path appears in the result. The SDK reports
 * to mEvaluatorListener, which relays begin, end and volume events; on the last result chunk it
 * parses the scores and sends them as a JSON string. The evaluator lives in the companion object,
 * so all holders share the one created most recently, and destroy or cancel affects it for every
 * holder.
 */
package cn.com.obdarix.shuxiaotong.speechevaluator

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.ise.result.xml.XmlResultParser
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechUtility
import java.io.File
import org.json.JSONObject

class SpeechEvaluatorHolder(
    onEvaluatorListener: OnEvaluatorListener,
    context: Context,
    category: String,
    vadBos: String,
    vadEos: String,
    speechTimeout: String
) {

    companion object {
        private val TAG = SpeechEvaluatorHolder::class.java.simpleName
        private lateinit var mIse: SpeechEvaluator
    }

    /**
     * Keeps the raw XML of the last final result; only onResult reads it.
     */
    private var result: String? = null

    /**
     * The SDK utility is registered before the evaluator is created, and the parameters are then
     * applied to that new evaluator.
     */
    init {

        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")

        // 创建SpeechEvaluator对象
        mIse = SpeechEvaluator.createEvaluator(context, null)

        setEvaluatorParameters(category, vadBos, vadEos, speechTimeout)
    }

    interface OnEvaluatorListener {
        fun onEvaluationResult(resultStr: String)
        fun onEvaluationError(error: String)
        fun onBeginOfSpeech()
        fun onEndOfSpeech()
        fun onVolumeChanged(volume: Int)
    }

    /**
     * Each callback from the SDK runs the matching OnEvaluatorListener method, except onEvent,
     * which is ignored.
     */
    private val mEvaluatorListener = object : EvaluatorListener {
        /* 开始录音 */
        override fun onBeginOfSpeech() {
            Log.d(TAG, "evaluator begin")
            onEvaluatorListener.onBeginOfSpeech()
        }

        /* 结束录音 */
        override fun onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped")
            onEvaluatorListener.onEndOfSpeech()
        }

        override fun onResult(result: EvaluatorResult, isLast: Boolean) {
            Log.d(TAG, "evaluator result :$isLast")
            // Earlier chunks are only logged; only the final one is parsed and reported.
            if (isLast) {
                val results = result.resultString
                this@SpeechEvaluatorHolder.result = "" + results
                if (!TextUtils.isEmpty(this@SpeechEvaluatorHolder.result)) {
                    // 解析xml生成解析结果对象
                    val parser = XmlResultParser()
                    val resultObj = parser.parse(this@SpeechEvaluatorHolder.result)
                    // If parsing yields nothing, an error is reported and no result is sent.
                    if (resultObj == null) {
                        onEvaluatorListener.onEvaluationError("解析结果为空")
                        return
                    } else {
                        val jsonObject = JSONObject()
                        // accuracyScore is the mean of totalScore and accuracyFactor, so 80 and 90
                        // give 85.0. If building the JSON throws, the stack trace is printed and
                        // the listener gets neither a result nor an error.
                        try {
                            //总分
                            jsonObject.put("totalScore", resultObj.totalScore)
                            //流畅度
                            jsonObject.put("fluencyScore", resultObj.fluencyScore)
                            //完整度
                            jsonObject.put("integrityScore", resultObj.integrityScore)
                            //准确度
                            jsonObject.put("accuracyScore", (resultObj.totalScore + resultObj.accuracyFactor) / 2f)
                            // Reads back the path set by setAudioPath, so the caller learns where
                            // the recording was saved.
                            val filePath = mIse.getParameter("ise_audio_path")
                            jsonObject.put("audioFilePath", filePath)
                            onEvaluatorListener.onEvaluationResult("" + jsonObject.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }

        override fun onError(error: SpeechError?) {
            // A null error becomes the text "evaluator over", so listeners receive both real
            // errors and this end notice through onEvaluationError.
            val errMsg = if (error != null) {
                "error:" + error.errorCode + "," + error.errorDescription
            } else {
                "evaluator over"
            }
            Log.d(TAG,"error $errMsg")
            onEvaluatorListener.onEvaluationError(errMsg)
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray) {
            onEvaluatorListener.onVolumeChanged(volume)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle) {}

    }

    /**
     * Can be called again to change the category and timing for later sessions. These values are
     * passed through as strings unchanged, while language, encoding, result level and audio format
     * stay fixed.
     */
    fun setEvaluatorParameters(
        category: String,
        vadBos: String,
        vadEos: String,
        speechTimeout: String
    ) {
        // 设置评测语言
        mIse.setParameter("language", "zh_cn")
        // 设置需要评测的类型
        mIse.setParameter("category", category)
        mIse.setParameter("text_encoding", "utf-8")
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIse.setParameter("vad_bos", vadBos)

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIse.setParameter("vad_eos", vadEos)
        // 设置最大有效时长
        mIse.setParameter("speech_timeout", speechTimeout)
        //设置评测结果等级
        mIse.setParameter("result_level", "complete")
        // 设置音频保存格式
        mIse.setParameter("audio_format", "wav")
        mIse.setParameter("plev", "0")
    }

    /**
     * Results arrive later through mEvaluatorListener, not from this call.
     */
    fun startEvaluating(evaText: String) {
        // 开始评测，传入评测文本和评测监听接口
        mIse.startEvaluating(evaText, null, mEvaluatorListener)
    }

    fun stopEvaluating() {
        mIse.stopEvaluating()
    }

    fun destroy() {
        mIse.destroy()
    }

    fun cancel() {
        // 取消评测会话
        mIse.cancel()
    }

    /**
     * The file goes under the external storage root, so "a.wav" becomes a.wav in that directory.
     * Call this before startEvaluating so the recording is written there and reported in the
     * result.
     */
    fun setAudioPath(fileName: String) {
        // 设置音频保存路径，保存在外部存储根目录下
        val path = Environment.getExternalStorageDirectory()
        mIse.setParameter(
            "ise_audio_path",
            File(path, fileName).absolutePath
        )
    }
}
