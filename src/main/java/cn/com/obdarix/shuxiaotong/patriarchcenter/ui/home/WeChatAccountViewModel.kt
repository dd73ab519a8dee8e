package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject

import io.reactivex.functions.Consumer

class WeChatAccountViewModel : ViewModel() {


    val titleData = MutableLiveData<String>()

    val imageUrlData = MutableLiveData<String>()

    val subtitleData = MutableLiveData<String>()

    init {
        loadAdvert()
    }

    @SuppressLint("CheckResult")
    private fun loadAdvert() {
        PatriarchCenterDataSourceInject.instance.createPatriarchCenterDataSources2()
            .getAdvertList().d(Consumer {
                if (!it.isNullOrEmpty()) {
                    // Only the first advert is used; an empty or null list leaves all fields
                    // unset.
                    val data = it[0]
                    titleData.b(data.name)
                    // The fields are stored crosswise: the image URL gets description and the
                    // subtitle gets picUrl.
                    imageUrlData.b(data.description)
                    subtitleData.b(data.picUrl)
                }
            })

    }


}
