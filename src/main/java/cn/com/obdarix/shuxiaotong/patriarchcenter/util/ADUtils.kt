/*
 * Decides whether an advert should be shown, remembering in SafeKeyStore the last user-and-advert
 * key and the last show time. Every true result rewrites both values, so the next call compares
 * against them; a false result leaves them unchanged.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.util

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

object ADUtils {
    fun shouldShow(t: AdvertModel): Boolean {
        var userId = StoreHelper.apsidLiveData.value.toString() + ""
        var key = SafeKeyStore.getOrDefault("show_ad", "empty")
        var currentTime = System.currentTimeMillis()
        // With no stored time this defaults to now, so the elapsed time is zero.
        var lastTime: Long = SafeKeyStore.getOrDefault("last_show_time", currentTime)
        //每次都要显示
        if ("0" == t.frequency) {
            SafeKeyStore.put("show_ad", userId + t.picUrl + t.links)
            SafeKeyStore.put("last_show_time", currentTime)
            return true
        }
        //换了用户或广告
        if (key != (userId + t.picUrl + t.links)) {
            SafeKeyStore.put("show_ad", userId + t.picUrl + t.links)
            SafeKeyStore.put("last_show_time", currentTime)
            return true
        }
        if ("1" == t.frequency) {
            //每天显示一次，超过了24小时
            if (currentTime - lastTime >= 24 * 60 * 60 * 1000) {
                SafeKeyStore.put("show_ad", userId + t.picUrl + t.links)
                SafeKeyStore.put("last_show_time", currentTime)
                return true
            }
        } else if ("2" == t.frequency) {
            if (currentTime - lastTime <= 0) {
                SafeKeyStore.put("show_ad", userId + t.picUrl + t.links)
                SafeKeyStore.put("last_show_time", currentTime)
                return true
            }
        }
        return false
    }
}
