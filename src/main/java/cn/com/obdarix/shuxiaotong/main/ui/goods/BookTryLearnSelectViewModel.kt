/*
 * Loads the trial-study books for one goods item and handles the user's pick. setup stores goodsId
 * and priceType and then calls fetch. fetch runs the lambda from createRequest and publishes the
 * result through data and netState. A pick runs two completables in sequence: setLastBook, then
 * getUserInfo. Navigation and tracking happen only after both complete, and either error message
 * goes to toastMessage for the activity to show.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.Book
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToCocos2d
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.mvvm.Status
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class BookTryLearnSelectViewModel :
         FetchViewModel<List<Book>>(false),
         GoodsSelectAdapter {

    /**
     * This must be assigned before onBookSelected reaches trackEvent, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: BookTryLearnSelectActivity

    val titleRes = R.string.choose_book_try

    val toastMessage = MutableLiveData<String>()

    /**
     * Each Book row uses goods_select_item with the book as item and this view model as viewModel,
     * so the row can call onBookSelected.
     */
    val bindingHolder = ItemBindingHolder().apply {
        ItemViewBinder<Book>(BR.item, R.layout.goods_select_item).also {
            it.bindExtra(BR.viewModel, this@BookTryLearnSelectViewModel)
        }.also {
            bind(Book::class.java, it)
        }
    }

    /**
     * The lambda reads goodsId and priceType when it is invoked, not when it is created, so it
     * uses the values stored by setup.
     */
    override fun createRequest(): () -> Single<List<Book>> {
        return { MainDataSourceInject.mainDataSource.getTryLearnBooks(goodsId, priceType) }
    }

    val bookList: LiveData<List<Book>> = data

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
        // Each FAILED status adds one, even while no view is attached, because observeForever has
        // no lifecycle owner.
        netState.observeForever { if (it.status == Status.FAILED) retryCount++ }
    }

    var goodsId = ""
    var priceType = 0

    fun setup(goodsId: String, priceType: Int) {
        this.goodsId = goodsId
        this.priceType = priceType
        // fetch runs after both assignments, so the request carries the new goodsId and priceType.
        fetch()
    }

    override fun onBookSelected(book: Book) {
        // If getId() returns null this throws before any request is made.
        MainDataSourceInject.mainDataSource.setLastBook(book.getId()!!)
            .subscribe(object: SXTCompletableObserver() {
                override fun onError(code: Int, message: String) {
                    toastMessage.value = message
                }

                override fun onComplete() {
                    // User info is refreshed only after setLastBook has completed; an error in
                    // either step stops the chain.
                    Inject.userDataSource.getUserInfo().subscribe(
                        object: SXTCompletableObserver() {
                            override fun onError(code: Int, message: String) {
                                toastMessage.value = message
                            }

                            override fun onComplete() {
                                navigateToCocos2d(3)
                                trackEvent(activity, "selectBook", "选择课本")
                                // Book type 1 records a second event after the selectBook event.
                                if (book.getBookType() == 1) {
                                    trackEvent(activity, "light_lesson", "轻课")
                                }
                            }
                        }
                    )
                }
            })
    }


}
