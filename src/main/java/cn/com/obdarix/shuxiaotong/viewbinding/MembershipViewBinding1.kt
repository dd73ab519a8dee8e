/*
 * Binds a group-buy team row. The join button gets the unavailable background if the team is full
 * and the normal one otherwise. The item's countdown is then started: each formatted time is
 * written into the countdown view, and at zero the join button is switched to the unavailable
 * background.
 */
package cn.com.obdarix.shuxiaotong.viewbinding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamItemModel

@BindingAdapter("countdownText", "membershipGroupBuyUiState")
fun bindCountDownView(
    countDownView: TextView,
    joinGroupView: TextView,
    itemModel: TeamItemModel
) {
    val teamItem = itemModel.teamInfo
    // The model itself is changed, so the full check uses minNumber; e.g. min 3, max 0 and three
    // members count as full.
    if (teamItem.maxNumber == 0) {
        teamItem.maxNumber = teamItem.minNumber
    }
    // A null member list counts as 0 members.
    val userListSize = teamItem.members?.size ?: 0

    // The join button looks unavailable once the team is full, and available again on a row
    // rebound to an open team.
    if (userListSize == teamItem.maxNumber) {
        joinGroupView.setBackgroundResource(R.drawable.membership_group_buy_bg_join_immediately_nothing)
    } else {
        joinGroupView.setBackgroundResource(R.drawable.bg_pintuan_red)
    }
    itemModel.startCountdown()
    {
        countDownView.text = countDownView.context.getString(R.string.membership_group_buy_ui_state_tips, it)
        // Only the exact text "00:00:00" triggers the change; any other form of zero leaves the
        // button as it is.
        if (it == "00:00:00") {
            joinGroupView.setBackgroundResource(R.drawable.membership_group_buy_bg_join_immediately_nothing)
        }
    }
}
