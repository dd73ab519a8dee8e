/*
 * Copies the "mongoId" and "pic" string extras of a FloatVideoPlayer's launch intent into its
 * matching fields when ARouter injects that activity; any other target type fails the cast.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FloatVideoPlayer$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FloatVideoPlayer
        // Field
        substitute.mongoId = substitute.intent.getStringExtra("mongoId")
        substitute.pic = substitute.intent.getStringExtra("pic")

    }
}
