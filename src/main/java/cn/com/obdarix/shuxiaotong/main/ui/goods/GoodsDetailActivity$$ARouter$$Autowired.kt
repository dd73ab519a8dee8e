/*
 * Copies the goodsId and priceType intent extras into a GoodsDetailActivity when ARouter injects
 * it.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast is unchecked: injecting any other type throws ClassCastException before any
        // field is touched.
        val substitute = target as GoodsDetailActivity
        // Both extras are Ints (navigateToGoodsDetail); a missing one keeps the field's value.
        substitute.goodsId = substitute.intent.getIntExtra("goodsId", substitute.goodsId)
        // Example: with no priceType extra and a field already holding 2, the field keeps 2.
        substitute.priceType = substitute.intent.getIntExtra("priceType", substitute.priceType)
    }
}
