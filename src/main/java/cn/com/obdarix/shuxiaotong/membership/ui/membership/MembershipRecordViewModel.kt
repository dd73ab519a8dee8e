/*
 * Gives ListViewModel a page loader backed by MembershipDataSourceInject and registers the row
 * binder for MembershipRecord items. Kotlin runs init blocks and property initialisers in
 * declaration order. So setupPagedList in init has already run when networkState, getLoading,
 * dataEnd and initNetError are called for the LiveData properties below it. Moving those
 * properties above init would reverse that order.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord
import cn.com.obdarix.shuxiaotong.membership.inject.MembershipDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

/**
 * Paged list of transaction records, fetched one page at a time from the membership data source.
 */
class MembershipRecordViewModel : ListViewModel<MembershipRecord>() {

    /**
     * Callers can read it but only this class can write it. Nothing in this class reassigns it, so
     * it stays the generic empty-list string.
     */
    var emptyMessageRes = R.string.empty_list_message
        private set

    init {
        // Runs at construction, so paging is ready before any binding reads the view model.
        setupPagedList()
    }

    /**
     * The binding observes these. Each is built once here, because the list machinery returns a
     * new LiveData on every call and a binding re-registering on each pass would rebind forever.
     */
    val networkStateLiveData = networkState()
    val loadingLiveData = getLoading()
    val endLiveData = dataEnd()
    val netErrorLiveData = initNetError()

    /**
     * This is a getter, so every read builds a new lambda from dataProvider. Each lambda forwards
     * the requested page number to loadPage and returns the resulting Single.
     */
    override val remoteData: (Int) -> Single<List<MembershipRecord>>
        get() = dataProvider()

    fun dataProvider(): (Int) -> Single<List<MembershipRecord>> {
        return { loadPage(it) }
    }

    /**
     * The page number is passed unchanged from the list machinery to transactionRecords.
     */
    fun loadPage(page: Int): Single<List<MembershipRecord>> {
        return MembershipDataSourceInject.membershipDataSource.getMemberRecords(page)
    }

    /**
     * Items are shown as loaded, with no reordering or filtering.
     */
    override fun convertItems(list: List<MembershipRecord>): List<Any> {
        return list
    }

    override fun initBinding(holder: ItemBindingHolder) {
        // Only MembershipRecord is registered, which matches convertItems passing the loaded
        // records through as they are.
        holder.bind(MembershipRecord::class.java, ItemViewBinder(BR.item, R.layout.item_record))
    }
}
