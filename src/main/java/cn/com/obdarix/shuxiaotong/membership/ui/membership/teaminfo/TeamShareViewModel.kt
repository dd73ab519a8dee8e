/*
 * Holds the state behind the team share dialog: a soft reference to the activity, the leader flag
 * and the TeamInfo, all given by setup. setup has to run before any other method, since the
 * lateinit fields are read without checks. The text getters build localised messages from string
 * resources. shareByChannel sends a choice to a WeChat share or to the QR code dialog. Each
 * handler fires actionEvent, which the dialog observes in order to dismiss itself, and does
 * nothing once the activity reference has been cleared.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.social.Social
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeamShareViewModel : ViewModel() {
    /**
     * get() can return null after the activity is collected; every share handler then skips its
     * work, event included.
     */
    lateinit var activity: SoftReference<AppCompatActivity>
    lateinit var teamInfo: TeamInfo

    private var leader: Boolean = false

    /**
     * A single-shot event, so a dismiss signal is handled once and is not replayed to a new
     * observer.
     */
    val actionEvent = SingleLiveEvent<Void>()

    fun isLeader(): Boolean {
        return leader
    }

    fun recordAction() {
        actionEvent.call()
    }

    fun getMessageText(context: Context): String {
        if (teamInfo.maxNumber == 0) {
            teamInfo.maxNumber = teamInfo.minNumber
        }

        val userCount = teamInfo.members?.size ?: 0
        // With min 2, max 5 and 3 members, the second message gets the end-time label and 2 open
        // slots; otherwise the first gets the count still needed.
        return if (teamInfo.maxNumber > teamInfo.minNumber && userCount >= teamInfo.minNumber) {
            val timeString = formatTimeLabel(teamInfo.endTime * 1000)
            context.resources.getString(R.string.team_share_message_text_2, timeString, teamInfo.maxNumber - userCount)
        } else {
            context.resources.getString(R.string.team_share_message_text_1, teamInfo.minNumber - userCount)
        }
    }

    private fun formatTimeLabel(milliSecond: Long): String {

        // Whole hours left until the end, truncated by integer division and measured against the
        // network clock.
        val hours =
            (milliSecond - SXTNetwork.currentTimestamp().toLong()) / 1000 / 3600

        val timeSdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
        val currentHourSdf = SimpleDateFormat("HH", Locale.CHINA)
        // The current hour comes from the device clock, so each limit below is the hours left
        // today plus whole extra days.
        val currentHour = currentHourSdf.format(Date()).toInt()
        return when {
            // Example: at hour 20, an end 3 hours away passes 3 <= 4 and gets the "today" prefix,
            // and 10 hours away passes 10 <= 28 and gets "tomorrow". Beyond the third day a full
            // date is shown.
            hours <= (24 - currentHour) -> {
                "今天${timeSdf.format(Date(milliSecond))}"
            }

            hours <= (48 - currentHour) -> {
                "明天${timeSdf.format(Date(milliSecond))}"
            }

            hours <= (72 - currentHour) -> {
                "后天${timeSdf.format(Date(milliSecond))}"
            }

            else -> {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(milliSecond))
            }
        }
    }

    fun getTeamConditionText(context: Context): String {
        if (teamInfo.maxNumber == 0) {
            teamInfo.maxNumber = teamInfo.minNumber
        }
        return context.resources.getString(
            R.string.team_share_message_condition, teamInfo.minNumber,
            teamInfo.duration, teamInfo.maxNumber
        )
    }

    private fun showQrCode() {
        activity.get()?.let {
            // The event fires before the QR dialog opens, so the share dialog closes first.
            actionEvent.call()

            QRCodeDialogFragment().show(
                it.supportFragmentManager, "QRCodeDialogFragment", it,
                teamInfo.shareData?.url.orEmpty()
            )
        }
    }

    private fun shareToWechatCircle() {
        activity.get()?.let {
            actionEvent.call()

            // Missing share fields are sent as empty strings through orEmpty.
            Social.share(
                SHARE_MEDIA.WEIXIN_CIRCLE, it,
                null,
                R.mipmap.ic_launcher,
                teamInfo.shareData?.title.orEmpty(),
                teamInfo.shareData?.description.orEmpty(),
                teamInfo.shareData?.url.orEmpty(),
            )
        }
    }

    private fun shareToWechat() {
        activity.get()?.let {
            actionEvent.call()

            Social.share(
                SHARE_MEDIA.WEIXIN, it,
                null,
                R.mipmap.ic_launcher,
                teamInfo.shareData?.title.orEmpty(),
                teamInfo.shareData?.description.orEmpty(),
                teamInfo.shareData?.url.orEmpty(),
            )
        }
    }

    /**
     * Channel 0 is WeChat, 1 is WeChat Moments and 2 is the QR code; each fires actionEvent once
     * inside its handler. Any other value does nothing.
     */
    fun shareByChannel(channel: Int) {
        when (channel) {
            0 -> shareToWechat()

            1 -> shareToWechatCircle()

            2 -> showQrCode()
        }
    }

    fun setup(activity: AppCompatActivity, leader: Boolean, teamInfo: TeamInfo) {
        // The activity is held softly so the view model does not keep it strongly reachable.
        this.activity = SoftReference(activity)
        this.leader = leader
        this.teamInfo = teamInfo
    }
}
