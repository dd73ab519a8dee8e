/*
 * Fills BrowserActivity's routed fields from its launching intent: url and customTitle as string
 * extras, hasShare and fullScreen as booleans, and cookies by parsing the "cookies" string extra
 * through a SerializationService found via ARouter. When no such service exists, cookies stays
 * unset and an error is logged.
 */
package cn.com.obdarix.shuxiaotong.browser.ui

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.Pair

class `BrowserActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target = `object` as BrowserActivity
    target.url = target.getIntent().getStringExtra("url")
    target.customTitle = target.getIntent().getStringExtra("customTitle")
    // The current value is passed as the default, so an absent extra keeps false and the field
    // never becomes null here.
    target.hasShare = target.getIntent().getBooleanExtra("hasShare", target.hasShare!!)
    target.fullScreen = target.getIntent().getBooleanExtra("fullScreen", target.fullScreen!!)
    if (null != serializationService) {
      target.cookies = serializationService!!.parseObject(target.getIntent().getStringExtra("cookies"), object : TypeWrapper<java.util.ArrayList<Pair<String, String>>>() {

      }.getType()) as ArrayList<Pair<String, String>>?
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'cookies' in class 'BrowserActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
