package cn.com.obdarix.shuxiaotong.main.ui.home

/**
 * Implemented by the model bound to a group title row, to handle its more action.
 */
interface TitleViewModelAdapter {
    fun onMoreClick()
}
