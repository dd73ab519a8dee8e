/*
 * Holds the data for the speech evaluation dialog, one LiveData per field. speechId must be set
 * before loadScore. loadScore asks the injected patriarch center data source for that id's score
 * and subscribes with an SXTSingleObserver. On success it copies the text fields and the four
 * scores into their LiveData. On failure it puts the message in errorMessage. Values are assigned
 * with setValue, which LiveData only allows on the main thread.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SpeechScore
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject

class SpeechEvaluationViewModel : ViewModel() {

    var content = MutableLiveData<String>()

    var optionContent = MutableLiveData<String>()

    var score = MutableLiveData<Int>()

    var fluencyScore = MutableLiveData<Int>()

    var accuracyScore = MutableLiveData<Int>()

    var integrityScore = MutableLiveData<Int>()

    val errorMessage = MutableLiveData<String>()

    var speechId = ""

    fun loadScore() {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.getSpeechScore(speechId)
                .subscribe(object : SXTSingleObserver<SpeechScore>() {
                    override fun onSuccess(t: SpeechScore) {
                        content.value = t.content
                        optionContent.value = t.optionContent
                        score.value = t.score?.toDouble()?.toInt()
                        fluencyScore.value = t.fluencyScore?.toDouble()?.toInt()
                        accuracyScore.value = t.accuracyScore?.toDouble()?.toInt()
                        integrityScore.value = t.integrityScore?.toDouble()?.toInt()
                    }

                    override fun onError(code: Int, message: String) {
                        errorMessage.value = message
                    }
                })
    }
}
