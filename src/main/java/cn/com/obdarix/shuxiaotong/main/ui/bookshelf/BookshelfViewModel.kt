/*
 * Loads the user's shelf once on creation, and again on a retry or a matching event, and keeps the
 * last result in shelf. showTab then splits that result by the selected tab into books and
 * booksEmpty for the layout. Switching tabs only re-slices the stored shelf, so it makes no
 * network call. A tap on a book row comes back through the GoodsSelectAdapter method
 * onBookSelected, which sets that book as the last book through the data source before navigating.
 */
package cn.com.obdarix.shuxiaotong.main.ui.bookshelf

import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.Book
import cn.com.obdarix.shuxiaotong.main.data.model.MyBookshelfModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSelectAdapter
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToCocos2d
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToIndexTab
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的书架：两个标签（0 统编版 general_book_list，1 轻课 air_book_list），书籍列表、重试、最后阅读的书；换书或分享书籍成功后重新加载。
 */
class BookshelfViewModel : ViewModel(), GoodsSelectAdapter {

    /** The fragment that shows this shelf; set by BookshelfFragment. */
    var fragment: Fragment? = null

    /** The selected tab: 0 for the first tab, 1 for the second. */
    val selectedTab = ObservableInt(0)

    /** True when the selected tab has no books: the layout shows the empty panel instead of the list. */
    val booksEmpty = MutableLiveData<Boolean>()

    /**
     * True only after the latest load failed. reload clears it first, so a retry hides the failure
     * state while the request runs.
     */
    private val _loadFail = MutableLiveData<Boolean>()
    val loadFail: LiveData<Boolean> = _loadFail

    /** The books of the selected tab. */
    val books = MutableLiveData<List<Book>>()

    /**
     * Null until the first successful load, and null again after a failure. While it is null,
     * showTab returns early and leaves books as they are.
     */
    private var shelf: MyBookshelfModel? = null

    /** Each book row shows goods_select_item; a tap reaches onBookSelected. */
    val itemBookBinding = ItemBindingHolder().bind(
        Book::class.java,
        ItemViewBinder<Book>(BR.item, R.layout.goods_select_item).bindExtra(BR.viewModel, this)
    )

    /**
     * Handed to the list as its retry action; it just runs reload.
     */
    val recycleViewRetryCallback: () -> Unit = {
        reload()
    }

    /**
     * The registration made here is undone in onCleared. Without that pairing, EventBus would keep
     * holding this view model after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
        reload()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Changing the last book or sharing one changes the shelf, so it is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SimpleEvent<Boolean>) {
        if (event.name == "change_book_success" || event.name == "share_book_success") {
            reload()
        }
    }

    fun reload() {
        _loadFail.value = false
        MainDataSourceInject.mainDataSource.getMyBookshelf()
            .subscribe(object : SXTSingleObserver<MyBookshelfModel>() {
                override fun onSuccess(t: MyBookshelfModel) {
                    shelf = t
                    showTab()
                }

                // books is emptied but booksEmpty stays false, so only loadFail tells a failed
                // load apart from an empty shelf.
                override fun onError(code: Int, msg: String) {
                    shelf = null
                    books.value = emptyList()
                    booksEmpty.value = false
                    _loadFail.value = true
                }
            })
    }

    /**
     * Called with the index page's subIndex; -1 (no sub tab chosen) keeps the current tab.
     */
    fun switchTab(index: Int) {
        if (index == 0 || index == 1) {
            setTabIndex(index)
        }
    }

    /**
     * Unlike switchTab, this accepts any index; showTab treats every value other than 1 as the
     * first tab.
     */
    fun setTabIndex(index: Int) {
        selectedTab.set(index)
        showTab()
    }

    private fun showTab() {
        val model = shelf ?: return
        // Example: tab 1 with lightBooks null gives an empty list and booksEmpty true, while tab
        // 0, 2 or any other value reads unifiedEditionBooks.
        books.value = (if (selectedTab.get() == 1) model.lightBooks else model.unifiedEditionBooks) ?: emptyList()
        booksEmpty.value = books.value.isNullOrEmpty()
    }

    /** The home tab lists the goods that bring books to the shelf. */
    fun openHomeTab() {
        navigateToIndexTab(0)
    }

    /**
     * A tapped book becomes the last book (lastbook) and the lesson opens; on its return the
     * lesson goes back to this shelf (lastPage 1).
     */
    override fun onBookSelected(book: Book) {
        // A book with no id is ignored: there is no call, no navigation and no message.
        val bookId = book.getId() ?: return
        MainDataSourceInject.mainDataSource.setLastBook(bookId)
            .subscribe(object : SXTCompletableObserver() {
                override fun onComplete() {
                    navigateToCocos2d(1)
                }

                override fun onError(code: Int, msg: String) {
                    // With no fragment or no context there is nothing to show a toast on, so the
                    // error is dropped.
                    fragment?.context?.let { IKBToast.show(it, msg) }
                }
            })
    }
}
