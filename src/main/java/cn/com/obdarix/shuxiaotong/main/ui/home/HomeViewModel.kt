package cn.com.obdarix.shuxiaotong.main.ui.home

import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.main.BR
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
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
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
            navigateToGoodsSelect(this.goodsList[0].id.toString(), firstPay.priceType)
        }
    }

    override fun onGroupClick(group: GoodsGroup) {
        // The first goods item stands for the whole group, so the group needs at least one item.
        navigateToGoodsDetail(group.goodsList[0].id, group.goodsList[0].priceType)
    }

    override fun onGoodsClick(goodsModel: GoodsModel) {
        navigateToGoodsDetail(goodsModel.id, goodsModel.priceType)
    }

    lateinit var activity: AppCompatActivity

    var titleResId = R.string.app_name
    var titleText = MutableLiveData<String>()
    var bindingHolder = ItemBindingHolder()

    val banners: MutableLiveData<List<IBannerItem>> = MutableLiveData()
    val userId: MutableLiveData<String> = MutableLiveData<String>()

    var goodsItems: LiveData<List<Any>>

    val messageCountText = MutableLiveData<String>()
    val hasMessages = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    override val dataProvider get() = { MainDataSourceInject.mainDataSource2.goodsGroups }

    init {
        // Registration here is paired with unregister in onCleared; a missing pair would keep this
        // model alive on the event bus.
        EventBus.getDefault().register(this)
        loadBanners()
        // Only a non-null portrait of a non-null user is passed on; a null leaves the last value
        // in place.
        StoreHelper.observeLoginUser(Observer { t ->
            t?.let {
                t.portrait?.let {
                    userId.a(it)
                }
            }

        })
        bindingHolder.bind(DividerDataModel::class.java)
            .to(
                ItemViewBinder(BR.model, R.layout.goods_divider),
                ItemViewBinder(BR.model, R.layout.goods_small_split)
            )
            .withLinker(object :
                Linker<DividerDataModel> {
                // type 0 dividers use the first binder, all others the second
                override fun index(position: Int, t: DividerDataModel): Int {
                    return if (t.type == 0) 0 else 1
                }

            })


        val titleBinder = ItemViewBinder<TitleDataModel>(BR.model, R.layout.group_goods_title)
        titleBinder.bindExtra(BR.adapter, this)
        bindingHolder.bind(TitleDataModel::class.java, titleBinder)
        val homeDetailBinder = ItemViewBinder<HomeDetailModel>(BR.model, R.layout.media_goods_title)
        homeDetailBinder.bindExtra(BR.adapter, this)
        bindingHolder.bind(HomeDetailModel::class.java, homeDetailBinder)
        val groupBinder = ItemViewBinder<GoodsGroup>(BR.model, R.layout.home_goods_flow)
        groupBinder.bindExtra(BR.adapter, this)
        bindingHolder.bind(GoodsGroup::class.java, groupBinder)
        val goodsBinder = ItemViewBinder<GoodsModel>(BR.model, R.layout.home_goods_list_item)
        goodsBinder.bindExtra(BR.adapter, this)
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
                        it.goodsList.forEach { goods ->
                            goods.priceType = it.priceType
                        }
                        items.add(TitleDataModel(it.groupName, it.isShowTrial))
                        items.add(it)
                        items.add(HomeDetailModel(it))
                        items.add(
                            DividerDataModel(
                                0
                            )
                        )
                    } else {
                        items.add(TitleDataModel(it.groupName, false))
                        it.goodsList.forEach { goods ->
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

    fun navigateToUser() {
        val user = StoreHelper.getLoginUser()
        if (user != null) {
            // A bookId above zero comes before isShopBook; a user with neither goes nowhere.
            if (user.bookId > 0) {
                navigateToCocos2d()
            } else if (user.isShopBook) {
                navigateToGoodsDetail(1)
            }
        }

    }

    fun loadMessageCount() {
        MainDataSourceInject.mainDataSource2.messageCount.a(object : SXTSingleObserver<MessageCount>() {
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
                messageCountText.a(count.toString())
                hasMessages.a(count > 0)
            }

        })
    }

    fun openHelpPage() {
        val context = SXTApplication.application
        navigateToBrowser(
            "http://k12.portal.example/mineback?isClose=close",
            context.resources.getString(R.string.user_help),
            false, true
        )
    }

    fun openDefaultPage() {
        navigateToGoodsSearch()
    }

    private fun loadBanners() {
        MainDataSourceInject.mainDataSource2.adverts.a(object : SXTSingleObserver<List<AdvertModel>>() {
            override fun onError(code: Int, message: String) {
                // A failed load clears the banners rather than keeping old ones.
                banners.a(null)
            }

            override fun onSuccess(t: List<AdvertModel>) {
                banners.a(t.toList())
            }

        })
    }
}
