/*
 * Wraps one TeamInfo as a list item: it decides whether the pay action may still run, builds the
 * status text, and drives a countdown to the team's end time. The `active` flag starts true and
 * turns false when the team is full or the countdown ends; invokePayGroup checks it before calling
 * the payGroup callback with the team id. Several methods first turn a maxNumber of 0 into
 * minNumber, which changes the shared TeamInfo. startCountdown cancels any earlier timer before it
 * makes a new one, and cancelCountdown is harmless before the first start.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import android.os.CountDownTimer
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork

class TeamItemModel(val teamInfo: TeamInfo, private val payGroup:(Int)->Unit) {

    /**
     * Gates invokePayGroup, so a full or expired team ignores pay taps.
     */
    private var active = true

    lateinit var countDownTimer: CountDownTimer

    var isSelected = false

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun invokePayGroup() {
        if (active) {
            payGroup.invoke(teamInfo.id)
        }
    }

    fun getGroupStatusText():String{

        // A null member list gives an empty label instead of a count.
        if (teamInfo.members==null){
            return ""
        }

        if (teamInfo.maxNumber == 0) {
            teamInfo.maxNumber = teamInfo.minNumber
        }

        val userCount = teamInfo.members?.size ?: 0
        // With min 3, max 5 and 4 members, the "can still join" text shows 1; with min 3, max 3
        // and 1 member, the "still needed" text shows 2.
        val statusText = if (teamInfo.maxNumber > teamInfo.minNumber && userCount >= teamInfo.minNumber) {
            "还可加入${teamInfo.maxNumber - userCount}人"
        } else {
            "还差${teamInfo.minNumber - userCount}人成团"
        }
        return statusText
    }

    fun startCountdown(onTick:(String) -> Unit) {

        if (teamInfo.maxNumber == 0) {
            teamInfo.maxNumber = teamInfo.minNumber
        }

        // Elvis binds tighter than ==, so this compares the member count, or 0 when members is
        // null, with maxNumber.
        if (teamInfo.members?.size ?: 0 == teamInfo.maxNumber){
            setActive(false)
        }

        // endTime is scaled by 1000 to compare it with the network timestamp; if no time is left,
        // the label is zeroed at once.
        if (teamInfo.endTime*1000L - SXTNetwork.currentTimestamp().toLong() <= 0) {
            onTick.invoke("00:00:00")
            setActive(false)
        }

        cancelCountdown()
        createCountDownTimer(onTick)
        countDownTimer.start()
    }

    private fun createCountDownTimer(listener: (String) -> Unit) {
        countDownTimer = object :
            CountDownTimer(teamInfo.endTime * 1000L - SXTNetwork.currentTimestamp().toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener.invoke(formatCountdown(millisUntilFinished))
            }

            override fun onFinish() {
                //计时结束回调
                listener.invoke("00:00:00")
                setActive(false)
            }
        }
    }

    fun cancelCountdown() {
        // The lateinit check keeps cancel from throwing when no timer was ever made.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    fun formatCountdown(millis: Long): String {
        if (millis <= 0) {
            return "00:00:00"
        }
        // Example: 3725000 ms gives second 3725, so "01:" (3725/3600), then 125 left gives "02:",
        // then 5 gives "05", which makes "01:02:05". Hours are not capped, so 100 or more prints
        // three digits.
        var second = millis / 1000

        val stringBuffer = StringBuffer()
        stringBuffer.apply {
            append(
                if (second / 3600 < 10) {
                    "0${second / 3600}:"
                } else "${second / 3600}:"
            )
            second %= 3600
            append(
                if (second / 60 < 10) {
                    "0${second / 60}:"
                } else "${second / 60}:"
            )
            second %= 60
            append(
                if (second < 10) {
                    "0${second}"
                } else "${second}"
            )
        }

        return stringBuffer.toString()
    }
}
