/*
 * Shows the team share dialog. Open it through the custom show overload, which gets the
 * activity-scoped TeamShareViewModel and calls setup before the fragment is shown. onCreateView
 * binds that view model to the layout and fills the message and condition texts. It also dismisses
 * the dialog whenever the view model fires actionEvent, which each share handler does. onStart
 * then makes the window full width, centred and transparent.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.TeamShareDialogBinding
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo

class TeamShareDialogFragment : DialogFragment() {
    lateinit var viewModel: TeamShareViewModel
    lateinit var databinding: TeamShareDialogBinding

    fun show(
        manager: FragmentManager, tag: String?,
        activity: AppCompatActivity,
        leader: Boolean,
        teamInfo: TeamInfo
    ) {
        // Scoping to the activity means fragments that use the same provider share this instance
        // and its setup.
        viewModel = ViewModelProvider(activity)[TeamShareViewModel::class.java]
        viewModel.setup(activity, leader, teamInfo)
        super.show(manager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment rebuilt by the system through its no-argument constructor never went through
        // show, so the view model is unset and the dialog closes itself instead of binding.
        if (!::viewModel.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        databinding = DataBindingUtil.inflate(inflater, R.layout.team_share_dialog, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        databinding.lifecycleOwner = this
        databinding.viewModel = viewModel
        databinding.tvMsg.text = viewModel.getMessageText(databinding.tvMsg.context)
        databinding.tvTeamCondition.text = viewModel.getTeamConditionText(databinding.tvMsg.context)


        // Observing on viewLifecycleOwner removes the observer when the dialog's view is
        // destroyed, so a later event does not reach a dead view.
        viewModel.actionEvent.observe(viewLifecycleOwner, Observer {
            dismiss()
        })

        return databinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The attributes are reassigned because changes to the returned object take effect
            // only once they are set back on the window.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } ?: throw NullPointerException()
    }
}
