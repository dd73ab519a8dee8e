/*
 * Holds the advert for the order detail dialog and handles its share action. setAdvert has to run
 * first because it stores the advert and publishes its picture URL for the layout. onShareClick
 * opens the advert's link, records an event and raises the dismiss flag that the fragment
 * observes.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.statistics.trackEvent

class OrderDetailViewModel : ViewModel() {
    private var advertModel: AdvertModel? = null

    val imageUrlLiveData = MutableLiveData<String>()

    val dismissLiveData = MutableLiveData<Boolean>()

    fun setAdvert(advert: AdvertModel) {
        advertModel = advert
        imageUrlLiveData.value = advert.picUrl
    }

    /**
     * Does nothing when no advert is set. If the advert has a null or empty link, it skips
     * navigation and tracking but still dismisses the dialog.
     */
    fun onShareClick(view: View) {
        advertModel?.let {
            val linkUrl = it.links
            linkUrl?.let {
                if (it.isNotEmpty()) {
                    // The last argument is true only when the link contains "extension".
                    navigateToBrowser(it, advertModel?.name, false, it.contains("extension"))
                    trackEvent(view.context, "pay2share", "推广中心弹窗")
                }
            }
            dismissLiveData.value = true
        }
    }
}
