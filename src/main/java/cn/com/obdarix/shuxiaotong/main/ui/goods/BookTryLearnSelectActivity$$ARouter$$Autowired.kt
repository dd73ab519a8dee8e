/*
 * Copies the goodsId and priceType intent extras into a BookTryLearnSelectActivity when ARouter
 * injects it.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookTryLearnSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The target is cast without a check, so any other type throws ClassCastException. Both extras
     * are read from the activity's current intent.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as BookTryLearnSelectActivity
        // goodsId comes as a String and priceType as an Int (navigateToGoodsSelect); a missing
        // extra keeps the field's value.
        substitute.goodsId = substitute.intent.getStringExtra("goodsId") ?: substitute.goodsId
        substitute.priceType = substitute.intent.getIntExtra("priceType", substitute.priceType)
    }
}
