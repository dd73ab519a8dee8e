/*
 * Feeds the paged list of evaluation reports to the report list screen. Each page is fetched from
 * the main data source, and loading, error, end-of-data and refresh state are exposed as LiveData
 * for the layout. Items are passed through unchanged and bound to the report item layout, which
 * also receives this view model so a row can call openReport and show the report in the in-app
 * browser.
 */
package cn.com.obdarix.shuxiaotong.main.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class EvaluationReportListViewModel:ListViewModel<EvaluationModel>() {
    val networkState: LiveData<NetworkState> = networkState()
    val error: LiveData<Boolean> = initNetError()
    val initialLoading: LiveData<Boolean> = getLoading()
    /** Load more stops once a page answers with no data. */
    val loadMoreEnabled: LiveData<Boolean> = Transformations.map(dataEnd()) { !it }
    /** Ends the pull-to-refresh once a load has finished. */
    val refreshing = MediatorLiveData<Boolean>().apply {
        // A failure clears the indicator as well as a success, while a RUNNING status leaves the
        // current value as it is.
        addSource(networkState) { if (it.status != Status.RUNNING) value = false }
    }

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so the LiveData
        // properties above already exist when paging is set up.
        setupPagedList()

    }

    override fun initBinding(holder: ItemBindingHolder) {
        // item variable 2 and click handler variable 6 of the report item layout
        holder.bind(EvaluationModel::class.java, ItemViewBinder<EvaluationModel>(2, R.layout.evaluation_report_item)
                .apply { bindExtra(BR.viewModel, this@EvaluationReportListViewModel) })
    }

    fun openReport(url: String) {
        navigateToBrowser(url,"测评报告", false, false)
    }

    /**
     * The getter builds a new lambda on each access, and the lambda passes its Int argument
     * straight to getEvaluations.
     */
    override val remoteData: (Int) -> Single<List<EvaluationModel>>
        get() = {
            MainDataSourceInject.mainDataSource.getEvaluations(it)
        }

    override fun convertItems(items: List<EvaluationModel>): List<Any> {
        // The models are used as the row items, so every row is an EvaluationModel and matches the
        // binder registered in initBinding.
        return items
    }
}
