/*
 * Backs the knowledge-unit screen. The fetch request pulls one BookKnowledge from the injected
 * book data source, and each value it emits is mapped into the unit list for the RecyclerView. The
 * book and category names of that value become the title. itemBinding tells the list which row
 * layout draws a BookUnit.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookKnowledge
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookUnit
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.BookDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import io.reactivex.Single

class BookKnowledgeViewModel : FetchViewModel<BookKnowledge>() {
    val itemBinding = ItemBindingHolder()
    val units: LiveData<List<BookUnit>>
    val titleRes: Int
    val title: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    // The pull-to-refresh spinner follows the request state.
    val refreshing: LiveData<Boolean> = isLoading

    init {
        itemBinding.bind(BookUnit::class.java, ItemViewBinder<BookUnit>(2, R.layout.item_book_knowledge))
        titleRes = R.string.empty_list_message
        // The mapping runs only while units has an observer, and it sets title as a side effect. A
        // bookName "Math" with a categoryName "Grade 3" gives "MathGrade 3", with no separator. A
        // null unitList becomes an empty list.
        units = Transformations.map(data, object : Function<BookKnowledge, List<BookUnit>> {
            override fun apply(input: BookKnowledge): List<BookUnit> {
                title.value = input.bookName + input.categoryName
                return input.unitList ?: emptyList()
            }
        })
    }

    /**
     * The returned lambda calls loadKnowledge each time it is invoked, so each invocation asks the
     * data source for a new Single.
     */
    public override fun createRequest(): () -> Single<BookKnowledge> {
        return { loadKnowledge() }
    }

    /**
     * 通过BookDataSourceInject加载数据
     */
    fun loadKnowledge(): Single<BookKnowledge> {
        return BookDataSourceInject.bookDataSource.getBookKnowledge()
    }
}
