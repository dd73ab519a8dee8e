/*
 * Declares the one callback invoked when a book is selected.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import cn.com.obdarix.shuxiaotong.main.data.model.Book

interface GoodsSelectAdapter {
    fun onBookSelected(book: Book)
}
