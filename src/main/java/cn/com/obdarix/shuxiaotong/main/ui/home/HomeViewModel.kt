package cn.com.obdarix.shuxiaotong.main.ui.home

import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.main.R
import cn.com.obdarix.shuxiaotong.main.data.model.DividerDataModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.main.data.model.HomeDetailModel
import cn.com.obdarix.shuxiaotong.main.data.model.MessageCount
import cn.com.obdarix.shuxiaotong.main.data.model.TitleDataModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToCocos2d
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGoodsDetail
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGoodsSearch
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGoodsSelect
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToIndexTab
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMain
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import cn.kevin.banner.IBannerItem
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import cn.like.library.Linker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel : FetchViewModel<List<GoodsGroup>>(), TitleViewModelAdapter, GoodsViewModelAdapter {
    override fun onMoreClick() {
        // Only the first group with priceType 1 opens the selection page; with no such group the
        // click does nothing. A group with an empty goodsList would throw here.
        val firstPay = (data.value as List<GoodsGroup>).find { it.priceType == 1 }
        firstPay?.run {
            navigateToGoodsSelect(this.goodsList!![0].id.toString(), firstPay.priceType)
        }
    }

    override fun onGroupClick(group: GoodsGroup) {
        // The first goods item stands for the whole group, so the group needs at least one item.
        navigateToGoodsDetail(group.goodsList!![0].id, group.goodsList!![0].priceType)
    }

    override fun onGoodsClick(goodsModel: GoodsModel) {
        navigateToGoodsDetail(goodsModel.id, goodsModel.priceType)
    }

    lateinit var activity: AppCompatActivity

    var titleResId = R.string.app_name
    var titleText = MutableLiveData<String>()
    var bindingHolder = ItemBindingHolder()

    val banners: MutableLiveData<List<IBannerItem>> = MutableLiveData()
    val portraitUrl: MutableLiveData<String> = MutableLiveData<String>()
    // Watches the app-wide login user, which outlives this model, so onCleared removes it.
    private lateinit var portraitObserver: Observer<LoginUserModel?>

    var goodsItems: LiveData<List<Any>>

    val messageCountText = MutableLiveData<String>()
    val hasMessages = MutableLiveData<Boolean>()

    /**
     * True starts the pull-to-refresh from code; the list then reloads through refreshAction.
     */
    val refreshing = MutableLiveData<Boolean>()

    /**
     * The empty hint of the list shows only once a load has finished.
     */
    val emptyVisible: LiveData<Boolean> = Transformations.map(netState) { it.status == Status.SUCCESS }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        StoreHelper.loginUserLiveData.removeObserver(portraitObserver)
    }

    override fun createRequest() = { MainDataSourceInject.mainDataSource.getGoodsGroups() }

    init {
        // Registration here is paired with unregister in onCleared; a missing pair would keep this
        // model alive on the event bus.
        EventBus.getDefault().register(this)
        loadBanners()
        // Only a non-null portrait of a non-null user is passed on; a null leaves the last value
        // in place.
        portraitObserver = Observer { t ->
            t?.let {
                t.portrait?.let {
                    portraitUrl.value = it
                }
            }

        }
        StoreHelper.loginUserLiveData.observeForever(portraitObserver)
        bindingHolder.bind(DividerDataModel::class.java)
            .to(
                ItemViewBinder(BR.item, R.layout.home_devider_1),
                ItemViewBinder(BR.item, R.layout.home_devider_2)
            )
            .withLinker(object :
                Linker<DividerDataModel> {
                // type 0 dividers use the first binder, all others the second
                override fun index(position: Int, t: DividerDataModel): Int {
                    return if (t.type == 0) 0 else 1
                }

            })


        val titleBinder = ItemViewBinder<TitleDataModel>(BR.item, R.layout.home_title)
        titleBinder.bindExtra(BR.viewModel, this)
        bindingHolder.bind(TitleDataModel::class.java, titleBinder)
        val homeDetailBinder = ItemViewBinder<HomeDetailModel>(BR.item, R.layout.home_show_detail)
        homeDetailBinder.bindExtra(BR.viewModel, this)
        bindingHolder.bind(HomeDetailModel::class.java, homeDetailBinder)
        val groupBinder = ItemViewBinder<GoodsGroup>(BR.item, R.layout.home_item_unified_edition)
        groupBinder.bindExtra(BR.viewModel, this)
        bindingHolder.bind(GoodsGroup::class.java, groupBinder)
        val goodsBinder = ItemViewBinder<GoodsModel>(BR.item, R.layout.home_item_light_course)
        goodsBinder.bindExtra(BR.viewModel, this)
        bindingHolder.bind(GoodsModel::class.java, goodsBinder)

        // The flattened list shows a title, the group, its detail and one type 0 divider for each
        // priceType 1 group; other groups get a title and then each goods item followed by a type
        // 1 divider. Two groups A (type 1) and B (type 2, two goods) give seven items once the
        // last divider is dropped.
        goodsItems = Transformations.map(data,
            Function<List<GoodsGroup>, List<Any>> {
                val items = mutableListOf<Any>()
                it.forEach {
                    // Each goods item takes its group's priceType, because onGoodsClick and
                    // onGroupClick pass the item's own priceType on to the detail page.
                    if (it.priceType == 1) {
                        it.goodsList?.forEach { goods ->
                            goods.priceType = it.priceType
                        }
                        items.add(TitleDataModel(it.groupName.orEmpty(), it.isShowTrial))
                        items.add(it)
                        items.add(HomeDetailModel(it))
                        items.add(
                            DividerDataModel(
                                0
                            )
                        )
                    } else {
                        items.add(TitleDataModel(it.groupName.orEmpty(), false))
                        it.goodsList?.forEach { goods ->
                            goods.priceType = it.priceType
                            items.add(goods)
                            items.add(
                                DividerDataModel(
                                    1
                                )
                            )
                        }
                    }
                }
                // drop the trailing divider
                if (items.size > 0) {
                    items.removeAt(items.size - 1)
                }
                return@Function items
            }
        )


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: SimpleEvent<String>) {
        // A payment or a change of user can change which goods apply, so the goods list is fetched
        // again.
        if (messageEvent.name == "pay_success" || messageEvent.name == "change_login_user") {
            refreshAction()
        }
    }

    fun continueLearning() {
        val user = StoreHelper.getLoginUser()
        if (user != null) {
            // A bookId above zero comes before isPayUser; a user with neither goes nowhere.
            if (user.bookId > 0) {
                navigateToCocos2d()
            } else if (user.isPayUser) {
                navigateToMain(1)
            }
        }

    }

    fun loadMessageCount() {
        MainDataSourceInject.mainDataSource.getUnreadMessageCount().subscribe(object : SXTSingleObserver<MessageCount>() {
            // Errors are ignored, so the badge keeps its last value.
            override fun onError(error: Int, message: String) {

            }

            override fun onSuccess(t: MessageCount) {
                // the badge shows at most 99
                var count = t.unReadMessage
                // Counts above 99 are capped, so 250 unread messages show as 99. A count of zero
                // or below hides the badge.
                if (count > 99) {
                    count = 99
                }
                messageCountText.value = count.toString()
                hasMessages.value = count > 0
            }

        })
    }

    fun openHelpPage() {
        val context = SXTApplication.instance
        navigateToBrowser(
            "http://k12.portal.example/mineback?isClose=close",
            context.resources.getString(R.string.user_help),
            false, true
        )
    }

    fun openSearchPage() {
        navigateToGoodsSearch()
    }

    /**
     * The library icon of the title bar opens the bookshelf tab.
     */
    fun openLibraryPage() {
        navigateToIndexTab(1)
    }

    private fun loadBanners() {
        MainDataSourceInject.mainDataSource.getHomeRotationAdverts().subscribe(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onError(code: Int, message: String) {
                // A failed load clears the banners rather than keeping old ones.
                banners.value = null
            }

            override fun onSuccess(t: List<AdvertModel>) {
                banners.value = t.toList()
            }

        })
    }
}
