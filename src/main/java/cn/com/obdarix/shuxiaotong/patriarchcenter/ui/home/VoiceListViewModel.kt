/*
 * Supplies the paged list of voice items for the list screen. Each page is fetched from the
 * patriarch center data source by sourceType, and each VoiceItem is bound to the item_voice_list
 * layout. Whenever a page arrives, an observer finds the item whose audioId equals selectedId. It
 * gives that item the current playState, sets every other item's status to 0, and records the
 * match in selectedPosition. selectedId and playState must therefore be set before pages load, or
 * the marking will not apply.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.text.TextUtils
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class VoiceListViewModel: ListViewModel<VoiceItem>() {
    var selectedId: String? = null
    var playState: Int = 0
    var selectedPosition: Int = 0
    private val emptyTextResId: Int = R.string.home_not_any_voice
    var sourceType: String = "0"

    init {
        // Marks the selected voice with the current play state and resets the others
        pageLiveData.observeForever(
            androidx.lifecycle.Observer {
                // With no selected id, items keep the status they loaded with and selectedPosition
                // is left unchanged.
                if (!TextUtils.isEmpty(selectedId)) {
                    for (index in 0 until it!!.size) {
                        if (selectedId == (it[index] as VoiceItem).audioId) {
                            selectedPosition = index
                            (it[index] as VoiceItem).status = playState
                        } else {
                            (it[index] as VoiceItem).status = 0
                        }
                    }
                }
            }
        )
        setupPagedList()
    }

    val refreshEvent = SingleLiveEvent<Void>()

    override fun initBinding(holder: ItemBindingHolder) {
        holder.bind(VoiceItem::class.java, ItemViewBinder(BR.item, R.layout.item_voice_list))
    }

    /**
     * Each page request goes through loadPage, so sourceType is read when the request is made, not
     * when the list is set up.
     */
    override val remoteData: (page: Int) -> Single<List<VoiceItem>>
        get() = {page -> loadPage(page)}

    override fun convertItems(list: List<VoiceItem>): List<Any> {
        return list
    }

    fun invalidateSource() {
        refreshEvent.call()
    }

    fun loadPage(page: Int) : Single<List<VoiceItem>> {
        return PatriarchCenterDataSourceInject.patriarchCenterDataSource.getVoiceItems(sourceType, page)
    }

}
