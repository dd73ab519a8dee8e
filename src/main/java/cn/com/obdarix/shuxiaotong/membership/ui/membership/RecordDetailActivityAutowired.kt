/*
 * tradeNumber is always overwritten from the intent and becomes null when the extra is absent.
 * isFromPaySuccess uses its current value as the default, so a missing extra leaves it unchanged.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills RecordDetailActivity's @Autowired fields from the extras navigateToRecordDetail puts,
 * written like BrowserActivity's, since arouter-compiler's Autowired processor does not run here.
 */
class `RecordDetailActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any?) {
    val target = `object` as RecordDetailActivity
    target.tradeNumber = target.getIntent().getStringExtra("tradeNumber")
    target.isFromPaySuccess = target.getIntent().getBooleanExtra("isFromPaySuccess", target.isFromPaySuccess)
  }
}
