/*
 * Publishes a video's stream address, or an error message, as observable values for the UI.
 * loadVideo resolves the id through VideoDataSource on an IO thread and switches to the main
 * thread before delivering, because setValue must run on the main thread.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver

import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FloatVideoViewModel : ViewModel() {

    private val m3u8Url by lazy { MutableLiveData<String>() }
    private val error by lazy { MutableLiveData<String>() }


    fun getVideoUrl(): LiveData<String> = m3u8Url

    fun getErrorMessage(): LiveData<String> = error


    fun loadVideo(id: String) {
        VideoDataSource.mongoIdtoM3U8(id, Resolution.HIGH)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<String>() {
                // Observers get only the message; the numeric code is not passed on.
                override fun onError(errorCode: Int, errorMessage: String) {
                    error.setValue(errorMessage)
                }

                override fun onSuccess(response: String) {
                    Logger.d("t:$response")
                    m3u8Url.setValue(response)

                }
            })
    }

}
