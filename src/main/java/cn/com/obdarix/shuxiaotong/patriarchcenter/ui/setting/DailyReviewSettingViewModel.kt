/*
 * Holds the daily-review settings: it fetches them once when constructed, copies the counts and
 * flags into private state, and publishes the fetched model through LiveData. The screen edits
 * that state through the setters, and saveSettings sends the four values back through the same
 * data source. A save only goes out after a fetch has succeeded, so loading must finish before
 * edits can be stored.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.DailyReviewModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DailyReviewSettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only on a successful fetch, so observers receive nothing if loading fails.
     */
    private val _dailyReviewData = MutableLiveData<DailyReviewModel>()
    private var textCount = 0
    private var gameCount = 0

    private var reviewEnabled = true

    private var forceEnabled = false

    /**
     * Becomes true only in onSuccess. saveSettings checks it, so the defaults are never submitted
     * in place of the server's values.
     */
    private var loaded = false

    /**
     * Loading starts as soon as the ViewModel is created, so the screen only needs to observe
     * getDailyReviewData.
     */
    init {
        loadDailyReview()
    }

    /**
     * Returns the mutable holder itself, not a read-only view, so callers can also post values
     * into it.
     */
    fun getDailyReviewData(): MutableLiveData<DailyReviewModel> {
        return _dailyReviewData
    }

    /**
     * Can be called again, and each successful call overwrites all four fields, including edits
     * not yet saved.
     */
    fun loadDailyReview() {
        val dataSource = PatriarchCenterDataSourceInject.patriarchCenterDataSource

        dataSource.getDailyReview()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<DailyReviewModel>() {
                override fun onSuccess(t: DailyReviewModel) {
                    // saveSettings resends what was loaded.
                    setTextCount(t.textCount)
                    setGameCount(t.gameCount)

                    setForceEnabled(t.isForce)
                    setReviewEnabled(t.isOpen)
                    // Set before the value is posted, so an observer reacting to the new model can
                    // already save.
                    loaded = true
                    _dailyReviewData.postValue(t)
                }

                // Errors are ignored, which leaves the defaults of 0, 0, enabled and not forced in
                // place.
                override fun onError(code: Int, message: String) {}
            })
    }


    fun setTextCount(count:Int){
       textCount = count
    }

    fun setGameCount(count:Int){
        gameCount = count
    }

    fun setForceEnabled(enabled: Boolean) {
        this.forceEnabled = enabled
    }

    fun setReviewEnabled(enabled: Boolean) {
        this.reviewEnabled = enabled
    }

    /**
     * Booleans go out as 1 or 0. Nothing is sent before the settings have loaded; the result is not
     * observed on the main thread and a failure is ignored.
     */
    fun saveSettings() {
        if (!loaded) return
        PatriarchCenterDataSourceInject.patriarchCenterDataSource.submitRecord(
            if (reviewEnabled)1 else 0,
            if (forceEnabled) 1 else 0,
            textCount,
            gameCount
        ).subscribeOn(Schedulers.io()).subscribe({}, {})
    }
}
