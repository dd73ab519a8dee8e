/*
 * Holds the team data and a soft reference to the host activity for TeamFailureDialogFragment,
 * both set through setup, and relays dismiss requests as an event that the dialog observes.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import java.lang.ref.SoftReference

class TeamFailureViewModel : ViewModel() {
    lateinit var activitySoftReference: SoftReference<AppCompatActivity>
    lateinit var teamInfo: TeamInfo
    val dismissEvent = SingleLiveEvent<Void>()

    /**
     * This must be called before the dialog reads the fields; reading either lateinit field
     * earlier throws.
     */
    fun setup(activity: AppCompatActivity, teamInfo: TeamInfo) {
        activitySoftReference = SoftReference(activity)
        this.teamInfo = teamInfo
    }

    fun dismiss() {
        dismissEvent.call()
    }
}
