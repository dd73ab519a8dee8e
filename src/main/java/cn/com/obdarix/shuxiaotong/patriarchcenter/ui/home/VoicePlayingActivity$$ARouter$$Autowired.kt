/*
 * When the intent carries no extras bundle, inject returns before touching any field. Otherwise
 * each getString falls back to the field's current value, so a field changes only when its key
 * holds a non-null string.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Sets type, audioId and addressType from the launching intent when ARouter.inject is called; an
 * extra that is missing keeps the field's default.
 */
class `VoicePlayingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute: VoicePlayingActivity = `object` as VoicePlayingActivity
        val extras = substitute.intent.extras ?: return
        substitute.type = extras.getString("type", substitute.type)
        substitute.audioId = extras.getString("audioId", substitute.audioId)
        substitute.addressType = extras.getString("addressType", substitute.addressType)
    }
}
