/*
 * Copies three routed extras of a GestureLockActivity into its fields when ARouter injects it.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Hand-written injector for GestureLockActivity's @Autowired fields (the build runs no Autowired
 * processor). A missing extra keeps the field's current value.
 */
class `GestureLockActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as GestureLockActivity
        // When the field is null, a missing extra sets it to false instead of keeping null.
        substitute.resetPwd =
            substitute.intent.getBooleanExtra("resetPwd", substitute.resetPwd ?: false)
        substitute.openFingerPrint =
            substitute.intent.getBooleanExtra("openFingerPrint", substitute.openFingerPrint ?: false)
        substitute.jumpType = substitute.intent.getIntExtra("jumpType", substitute.jumpType)
    }
}
