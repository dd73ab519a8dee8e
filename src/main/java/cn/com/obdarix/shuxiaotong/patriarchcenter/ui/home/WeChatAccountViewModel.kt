package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject

import io.reactivex.functions.Consumer

/**
 * Fetches service entry adverts once, when the view model is created, and exposes the first
 * advert's name, picture URL and description as LiveData for the bound dialog.
 */
class WeChatAccountViewModel : ViewModel() {


    val titleData = MutableLiveData<String>()

    val imageUrlData = MutableLiveData<String>()

    val subtitleData = MutableLiveData<String>()

    init {
        // Runs once per view model instance, so a recreated fragment reuses the loaded values
        // without a new request.
        loadAdvert()
    }

    /**
     * The returned Disposable is dropped, and the subscription is never cancelled.
     */
    @SuppressLint("CheckResult")
    private fun loadAdvert() {
        PatriarchCenterDataSourceInject.patriarchCenterDataSource
            .getServiceEntryAdverts().subscribe(Consumer {
                // Null or empty lists leave every field unset; extra adverts after the first are
                // ignored.
                if (!it.isNullOrEmpty()) {
                    val data = it[0]
                    titleData.value = data.name
                    imageUrlData.value = data.picUrl
                    subtitleData.value = data.description
                }
            }, Consumer<Throwable> {
                // A failed request leaves all fields unset.
            })

    }


}
