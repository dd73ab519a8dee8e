/*
 * Fills WeekReportDetailActivity's weekId from its launching Intent when ARouter.inject is called
 * on it. The object passed in must be that activity, or the cast fails.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WeekReportDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        var substitute: WeekReportDetailActivity = `object` as WeekReportDetailActivity
        // getStringExtra gives null when the extra is missing, and onCreate's weekId!! then
        // throws.
        substitute.weekId = substitute.getIntent().getStringExtra("weekId")
    }
}
