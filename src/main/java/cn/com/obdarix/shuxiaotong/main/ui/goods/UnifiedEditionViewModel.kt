/*
 * Holds the goods list, the activity and the result callback for the edition dialog. setup must
 * run before selectGoods, since the callback is lateinit.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent

class UnifiedEditionViewModel : ViewModel() {
    lateinit var activity: AppCompatActivity

    lateinit var resultCallback: (GoodsModel) -> Unit
    val closeEvent = SingleLiveEvent<Void>()

    private val goodsListLiveData = MutableLiveData<List<GoodsModel>>()
    fun getGoodsList(): MutableLiveData<List<GoodsModel>> {
        return goodsListLiveData
    }

    fun setup(activity: AppCompatActivity, goodsList: List<GoodsModel>, resultCallback: (GoodsModel) -> Unit) {
        this.activity = activity
        this.resultCallback = resultCallback
        goodsListLiveData.value = goodsList
    }

    /**
     * Fires closeEvent first and then hands the chosen goods to the callback stored by setup.
     */
    fun selectGoods(goodsModel: GoodsModel) {
        closeEvent.call()
        resultCallback.invoke(goodsModel)
    }
}
