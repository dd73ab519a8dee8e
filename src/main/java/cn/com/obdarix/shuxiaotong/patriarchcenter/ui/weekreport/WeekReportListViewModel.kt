/*
 * Supplies pages of SimpleWeekReport items to the shared ListViewModel machinery and tells the
 * list which layout renders each item class, with a separate layout for the TotalReport summary.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SimpleWeekReport
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class WeekReportListViewModel : ListViewModel<SimpleWeekReport>() {

    private val titleData = MutableLiveData<String>()

    override fun convertItems(items: List<SimpleWeekReport>): List<Any> = items


    override fun initBinding(holder: ItemBindingHolder) {
        holder.bind(SimpleWeekReport::class.java, ItemViewBinder(BR.item, R.layout.week_report_list_item))
        holder.bind(TotalReport::class.java, ItemViewBinder(BR.item, R.layout.week_report_total))
    }

    override val remoteData: (Int) -> Single<List<SimpleWeekReport>> = { page ->

        PatriarchCenterDataSourceInject.patriarchCenterDataSource
                .getWeekReport(page).compose(RxTransformer.singleIOMain()).map {
                    // After each successful page load, topInfo, when present, replaces the items
                    // in itemsLiveData with a one-element list; the page itself returns
                    // weeklyList, or an empty list when that is null.
                    it.topInfo?.let { topInfo -> itemsLiveData.value = listOf(topInfo) }
                    it.weeklyList ?: emptyList()
                }
    }
}
