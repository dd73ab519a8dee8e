/*
 * Builds the parent-center screen from two parts: the header rows that loadWeekData puts into
 * itemsLiveData, and the dynamic rows in pageLiveData, whose pages come from remoteData. joinItems
 * merges the two into items, adding an Empty placeholder when the dynamic part has nothing to
 * show. It reruns whenever either part or the network state changes. loadUserContent starts the
 * other header loads without waiting for any of them, and each load writes its own LiveData and
 * falls back to a hidden or empty value on error.
 */
package cn.com.obdarix.shuxiaotong.main.ui.mine

import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail
import cn.com.obdarix.shuxiaotong.main.data.model.Title
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.netlib.util.noData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Date
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Empty
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.LearnTime
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.More
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.ParentKnowlegeSwitch
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekDataGroup
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.AppraiseUtils
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBookList
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMembershipRecord
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToPatriarchSetting
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToReportList
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToWeekReportList
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的（家长中心）：用户头部、推广图、评分弹窗、学习动态列表（dynamic，分页）、七天统计、拼团悬浮、入口。
 */
class MineViewModel : ListViewModel<HistogramDetail>() {

    /**
     * A getter, so each use reads whatever data source the inject object holds at that moment.
     */
    private val dataSource get() = PatriarchCenterDataSourceInject.patriarchCenterDataSource

    override val remoteData: (Int) -> Single<List<HistogramDetail>> = { page ->
        dataSource.getHistogramDetails(page)
    }

    /**
     * Declared above init, so it is already set when init adds it as a source of items.
     */
    val networkState: LiveData<NetworkState> = networkState()
    val toastMessage = MutableLiveData<String>()
    val advert = MutableLiveData<AdvertModel?>()
    /**
     * Only ever set to true, and only when AppraiseUtils says so; nothing here sets it back to
     * false.
     */
    val showAppraise = MutableLiveData<Boolean>()

    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val headerImageUrl = MutableLiveData<String>()
    /** The entry row shows for a logged-in user. */
    val entriesVisible = MutableLiveData<Boolean>()
    /** The third entry (parent knowledge) follows the server's parent-knowledge switch. */
    val knowledgeEntryVisible = MutableLiveData<Boolean>()

    /**
     * On error the float hides, but orderGroups keeps its old list; orderFloatVisible is true only
     * when the last list had a group.
     */
    val orderGroups = MutableLiveData<List<OrderGroup>>()
    val orderFloatVisible = MutableLiveData<Boolean>()

    val refreshing = MutableLiveData<Boolean>()
    val loadFailed: LiveData<Boolean> = initNetError()
    val initialLoading: LiveData<Boolean> = getLoading()
    /** Load more stops once a page answers with no data. */
    val loadMoreEnabled: LiveData<Boolean> = Transformations.map(dataEnd()) { !it }

    /** The header rows (study time, week histograms, more, title) followed by the dynamic items. */
    val items = MediatorLiveData<List<Any>>()

    /**
     * Once the user info call completes, loadUserData re-reads the stored login user. On error
     * only a toast message is posted and the header stays as it was.
     */
    val refreshUserInfo: () -> Unit = {
        Inject.userDataSource.getUserInfo().subscribe(object : SXTCompletableObserver() {
            override fun onComplete() {
                loadUserData()
            }

            override fun onError(code: Int, msg: String) {
                toastMessage.value = msg
            }
        })
    }

    /**
     * A change in any one of the headers, the pages or the network state rebuilds the whole list.
     */
    init {
        setupPagedList()
        items.addSource(itemsLiveData) { joinItems() }
        items.addSource(pageLiveData) { joinItems() }
        items.addSource(networkState) {
            // refreshing is only cleared here, once a load has stopped running, whether it
            // succeeded or failed.
            if (it.status != Status.RUNNING) refreshing.value = false
            joinItems()
        }
        loadUserContent()
    }

    /**
     * Every class that joinItems and convertItems put into the list needs its row layout bound
     * here.
     */
    override fun initBinding(bindingHolder: ItemBindingHolder) {
        bindingHolder.bind(LearnTime::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_text_time))
        bindingHolder.bind(WeekData::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_text_histogram))
        bindingHolder.bind(More::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_histogram_show_more))
        bindingHolder.bind(Title::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_histogram_title))
        bindingHolder.bind(Date::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_date))
        bindingHolder.bind(HistogramDetail::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_learn_detail))
        bindingHolder.bind(Empty::class.java, ItemViewBinder(BR.item, R.layout.patriarch_center_item_dynamic_empty))
    }

    /**
     * A date row goes before each run of items with the same day title.
     */
    override fun convertItems(items: List<HistogramDetail>): List<Any> {
        val list = mutableListOf<Any>()
        var day: String? = null
        items.forEach {
            // Example: titles A, A, null, B give Date(A), a, b, c, Date(B), d. A null title
            // neither adds a date row nor resets day.
            if (it.titleDesc != null && it.titleDesc != day) {
                day = it.titleDesc
                list.add(Date(it.titleDesc!!))
            }
            list.add(it)
        }
        return list
    }

    private fun joinItems() {
        val headers = itemsLiveData.value ?: emptyList()
        val page = pageLiveData.value
        val state = networkState.value
        // Examples: a page with rows shows them, and an empty page shows one Empty row. A failure
        // whose throwable is noData also shows Empty. With no page yet and any other state there
        // are no dynamic rows, only the headers.
        val dynamic = when {
            !page.isNullOrEmpty() -> page
            state?.status == Status.FAILED && state.throwable?.noData == true -> listOf(Empty())
            page != null -> listOf(Empty())
            else -> emptyList()
        }
        // The headers always come first, even while the dynamic part is empty.
        items.value = headers + dynamic
    }

    /**
     * Everything that depends on the logged-in user: header, advert, week data, switch, order
     * groups, the dynamic list and the appraise prompt.
     */
    fun loadUserContent() {
        loadUserData()
        loadAdvert()
        loadWeekData()
        loadKnowledgeSwitch()
        loadOrderGroups()
        if (AppraiseUtils.shouldShowAppraise()) {
            showAppraise.value = true
        }
    }

    /**
     * With no logged-in user, the title and subtitle become empty strings, the image URL becomes
     * null and the entries hide.
     */
    fun loadUserData() {
        val user = StoreHelper.getLoginUser()
        titleText.value = user?.nickname ?: ""
        subtitleText.value = user?.gradeName ?: ""
        headerImageUrl.value = user?.imgUrl
        entriesVisible.value = user != null
    }

    private fun loadAdvert() {
        dataSource.getParentCenterAdverts().subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onSuccess(t: List<AdvertModel>) {
                // Only the first advert is shown; an empty list gives null, the same result as a
                // failure.
                advert.value = t.firstOrNull()
            }

            override fun onError(code: Int, msg: String) {
                advert.value = null
            }
        })
    }

    private fun loadWeekData() {
        // This is the only load here with explicit schedulers. The call runs on the io pool and
        // the result lands on the main thread, where setting a LiveData value is allowed.
        dataSource.getWeekData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SXTSingleObserver<WeekDataGroup>() {
                override fun onSuccess(t: WeekDataGroup) {
                    // Null lists become empty, so both charts can still be built, with empty
                    // series.
                    val words = t.wordsDataList ?: emptyList()
                    val games = t.gameDataList ?: emptyList()
                    // Missing durations show as 0. The game chart has no second series, so it gets
                    // one 0 per date and its three lists stay the same length. The More row opens
                    // the week report list.
                    itemsLiveData.value = listOf(
                        LearnTime(
                            t.todayDuration ?: "0",
                            SpannableStringBuilder(t.diffDuration ?: "0"),
                            SpannableStringBuilder(t.average ?: "0")
                        ),
                        WeekData("识字", words.map { it.date ?: "" }, words.map { it.learned }, words.map { it.learning }, "字"),
                        WeekData("闯关", games.map { it.date ?: "" }, games.map { it.exerciseNum }, games.map { 0 }, "关"),
                        More { navigateToWeekReportList() },
                        Title(t.title ?: "学习动态")
                    )
                }

                override fun onError(code: Int, msg: String) {
                    // With no header rows, items falls back to the dynamic part alone, because
                    // joinItems runs on this change too.
                    itemsLiveData.value = emptyList()
                }
            })
    }

    private fun loadKnowledgeSwitch() {
        dataSource.getParentKnowledgeSwitch().subscribe(object : SXTSingleObserver<ParentKnowlegeSwitch>() {
            override fun onSuccess(t: ParentKnowlegeSwitch) {
                // Only a switchState of exactly 1 shows the entry; any other value, or a failure,
                // hides it.
                knowledgeEntryVisible.value = t.switchState == 1
            }

            override fun onError(code: Int, msg: String) {
                knowledgeEntryVisible.value = false
            }
        })
    }

    private fun loadOrderGroups() {
        dataSource.getOrderGroups().subscribe(object : SXTSingleObserver<List<OrderGroup>>() {
            override fun onSuccess(t: List<OrderGroup>) {
                orderGroups.value = t
                orderFloatVisible.value = t.isNotEmpty()
            }

            override fun onError(code: Int, msg: String) {
                orderFloatVisible.value = false
            }
        })
    }

    /**
     * The View argument is unused; each handler only navigates.
     */
    fun onWeekReportClick(view: View) {
        navigateToWeekReportList()
    }

    fun onReportListClick(view: View) {
        navigateToReportList()
    }

    fun onBookListClick(view: View) {
        navigateToBookList()
    }

    fun onMembershipRecordClick(view: View) {
        navigateToMembershipRecord()
    }

    fun onSettingClick(view: View) {
        navigateToPatriarchSetting()
    }
}
