/*
 * Click handlers for the parent-control menu, each opening a settings screen through the router
 * helpers. The View parameter matches what the layout's click binding passes, and only
 * onReviewClick uses it, to get a context.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.view.View
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToAccountSafe
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToDailyReviewSetting
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToTimeSetting
import cn.com.obdarix.shuxiaotong.statistics.trackEvent

class PatriarchControlViewModel : ViewModel() {
    
    fun openTimeSetting(view: View) {
        navigateToTimeSetting()
    }

    fun openAccountSafe(view: View) {
        navigateToAccountSafe()
    }

    /**
     * Records a tracking event before navigating, so a click is logged even if navigation fails.
     */
    fun onReviewClick(view: View) {
        view.context.trackEvent("dailytasksset", "每日复习")
        navigateToDailyReviewSetting()
    }

}
