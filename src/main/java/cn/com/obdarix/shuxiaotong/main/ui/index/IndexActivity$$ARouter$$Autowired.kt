/*
 * Copies the "currentIndex" and "subIndex" int extras from an IndexActivity's intent into its
 * fields, each field keeping its current value when its extra is absent.
 */
package cn.com.obdarix.shuxiaotong.main.ui.index

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IndexActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than an IndexActivity makes this cast throw.
        val substitute = target as IndexActivity
        substitute.currentIndex = substitute.intent.getIntExtra(
            "currentIndex",
            substitute.currentIndex
        )
        substitute.subIndex = substitute.intent.getIntExtra("subIndex", substitute.subIndex)
    }
}
