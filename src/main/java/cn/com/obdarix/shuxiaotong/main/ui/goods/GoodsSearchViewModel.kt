/*
 * Drives the goods search screen: search stores the keywords and runs the inherited refresh, whose
 * request asks the main data source for goods matching those keywords. The result arrives through
 * data and is mapped into items, a title row followed by the goods, which the list renders through
 * the bindings registered in itemBindingHolder. Network state feeds both the loading flag and a
 * failure counter, and any error message clears the current result.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.DividerDataModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.main.data.model.TitleDataModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.main.ui.home.TitleViewModelAdapter
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGoodsSelect
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class GoodsSearchViewModel : FetchViewModel<List<GoodsModel>>(false), TitleViewModelAdapter, GoodsViewModelAdapter {

    private val keywordsLiveData = MutableLiveData<String>()
    /**
     * Set by search before the refresh runs; reading it earlier throws, because it is lateinit.
     */
    lateinit var keywords: String
    lateinit var activity: AppCompatActivity

    val itemBindingHolder: ItemBindingHolder

    fun search(kws: String) {
        keywords = kws
        refreshAction.invoke()
    }

    /**
     * Returns a lambda rather than a Single, so keywords is read each time a request is made and
     * not when this method is called.
     */
    override fun createRequest(): () -> Single<List<GoodsModel>> {
        return {
            MainDataSourceInject.mainDataSource.searchGoods(keywords)
        }
    }

    init {
        itemBindingHolder = ItemBindingHolder().apply {
            // Divider rows pick one of two layouts: the linker returns 0, the first layout, for
            // type 0 and 1, the second layout, for any other type.
            bind(DividerDataModel::class.java)
                .to(ItemViewBinder(BR.item, R.layout.home_devider_1),
                    ItemViewBinder(BR.item, R.layout.home_devider_2))
                .withLinker { _, t -> if (t.type == 0) 0 else 1 }

            // Title and goods rows get this view model as their viewModel binding variable,
            // alongside the item itself.
            bind(TitleDataModel::class.java, ItemViewBinder<TitleDataModel>(BR.item, R.layout.home_title).apply {
                bindExtra(BR.viewModel, this@GoodsSearchViewModel)
            })
            bind(DividerDataModel::class.java, ItemViewBinder(BR.item, R.layout.home_devider_2))
            bind(GoodsModel::class.java, ItemViewBinder<GoodsModel>(BR.item, R.layout.home_item_light_course).apply {
                bindExtra(BR.viewModel, this@GoodsSearchViewModel)
            })
        }
    }

    override fun onGroupClick(group: GoodsGroup) {

    }

    override fun onGoodsClick(goodsModel: GoodsModel) {
        navigateToGoodsSelect(goodsModel.id.toString(), goodsModel.priceType)
    }

    override fun onMoreClick() {

    }

    /**
     * 加载成功（列表绑定据此显示空数据提示）
     */
    val loading: LiveData<Boolean> = Transformations.map(netState) { it.status == Status.SUCCESS }

    /**
     * 加载失败的次数，失败过的列表显示失败重试
     */
    var retryCount = 0
        private set

    init {
        // Observes with no lifecycle owner, so every FAILED state is counted for as long as the
        // view model lives; the count only grows.
        netState.observeForever { if (it.status == Status.FAILED) retryCount++ }
    }

    private val layoutId = 2131755099

    fun refresh() = layoutId

    /**
     * A null result yields an empty list, so the title appears only when there is data; for
     * example, two goods give three items, with the title first.
     */
    val items: LiveData<List<Any>> = Transformations.map(data) {
        val items = ArrayList<Any>()
        if (it != null) {
            items.add(TitleDataModel("搜索结果", false))
            items.addAll(it)
        }
        items
    }

    init {
        // Clear the current results whenever an error message arrives
        errorMessage.observeForever(object : Observer<String> {
            override fun onChanged(t: String?) {
                // Setting data to null makes items emit an empty list.
                data.value = null
            }

        })
    }
}
