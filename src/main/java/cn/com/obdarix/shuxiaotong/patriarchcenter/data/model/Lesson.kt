/*
 * Decodes one lesson entry from JSON and, when a bound view is clicked, opens the knowledge detail
 * page in the in-app browser. If the stored login user has status 0, openDetail shows a toast
 * instead and neither navigates nor records an event.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import android.view.View
import cn.com.obdarix.shuxiaotong.patriarchcenter.R
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.google.gson.annotations.SerializedName

data class Lesson(
    @SerializedName("book_pack_id")
    val bookPackId: String?,
    @SerializedName("book_id")
    val bookId: String?,
    @SerializedName("unit_id")
    val unitId: String?,
    @SerializedName("lesson_id")
    val lessonId: String?,
    @SerializedName("lesson_name")
    val lessonName: String?
) {
    fun openDetail(view: View) {
        // A missing login user yields null rather than 0, so the browser path is taken when no
        // user is stored.
        if (StoreHelper.getLoginUser()?.status == 0) {
            IKBToast.show(
                view.context,
                view.context.resources.getString(R.string.server_end)
            )
        } else {
            // The bookPackId goes to the page through a cookie on the shown domain, not through
            // the URL query; the browser adds the login cookies itself.
            navigateToBrowser(
                "https://k12.learning.example/knowledge?id=",
                cookies = Pair(".learning.example", "knowledgeId=" + bookPackId)
            )
            // The event is recorded only on the browser path, after navigation has been requested.
            view.context.trackEvent(
                "toreadarticle",
                "进入家长知识详情"
            )
        }
    }
}
