/*
 * ARouter's inject reaches this class for a GestureDialogActivity and copies the callBackId extra
 * into its field.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Hand-written injector for GestureDialogActivity's @Autowired field (the build runs no Autowired
 * processor). A missing extra keeps the field's current value.
 */
class `GestureDialogActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val substitute = target as GestureDialogActivity
        substitute.callBackId = substitute.intent.getStringExtra("callBackId") ?: substitute.callBackId
    }
}
