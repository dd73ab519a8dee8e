/*
 * Holds the advert for ADFragment and handles a tap on it. The fragment fills advertLiveData and
 * imageUrlLiveData, and it observes dismissLiveData to close itself.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser

class ADViewModel: ViewModel() {

    private val imageUrlLiveData = MutableLiveData<String>();
    private val advertLiveData = MutableLiveData<AdvertModel>();
    private val dismissLiveData = MutableLiveData<Boolean>();

    /**
     * Opens the browser only for a non-empty link, using the advert name as the title. Dismissal
     * is requested either way, even when no advert was set.
     */
    fun onAdClick(view: View) {

        val url = advertLiveData.value?.links
        if (!url.isNullOrEmpty()) {
            navigateToBrowser(url, advertLiveData.value?.name, false, false)
        }
        dismissLiveData.value = true;
    }

    fun getAdvertLiveData() : MutableLiveData<AdvertModel> {
        return advertLiveData;
    }

    fun getDismissLiveData() : MutableLiveData<Boolean> {
        return dismissLiveData;
    }

    fun getImageUrlLiveData() : MutableLiveData<String> {
        return imageUrlLiveData;
    }

}
