package cn.com.obdarix.shuxiaotong.main.ui.mine

import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class EvaluationReportListViewModel:ListViewModel() {
    init {
        // Called from init so the paged list exists before the layout binds to this view model.
        setupPagedList()

    }

    /**
     * The item layout gets each EvaluationModel as variable 2 and this view model as variable 6,
     * so its click can call openReport.
     */
    override fun initBinding(holder: ItemBindingHolder) {
        // item variable 2 and click handler variable 6 of the report item layout
        holder.bind(EvaluationModel::class.java, ItemViewBinder<EvaluationModel>(2, 2131492932)
                .apply { a(6, this@EvaluationReportListViewModel) })
    }

    fun openReport(url: String) {
        navigateToBrowser(url,"测评报告", false, false)
    }

    /**
     * Each call builds a new request for the given page; nothing is cached here.
     */
    override val dataProvider: (Int) -> Single<List<EvaluationModel>>
        get() = {
            MainDataSourceInject.getMainDataSource2().getEvaluationReportList(it)
        }

    override fun convertItems(list: List<Any>): List<EvaluationModel> {
        // Unchecked cast: it assumes every item from dataProvider is an EvaluationModel, and any
        // other type fails only when an element is read.
        return list as List<EvaluationModel>
    }
}
