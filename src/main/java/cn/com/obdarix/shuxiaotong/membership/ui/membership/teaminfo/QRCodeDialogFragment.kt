/*
 * Shows a dialog holding a QR code for a share link. show() fetches the activity-scoped
 * QRCodeViewModel, adds the dialog, then asks the view model to build the bitmap. onCreateView
 * binds the layout to that view model, copies each posted bitmap into the image view, and closes
 * the dialog when the view model raises its dismiss event. onStart stretches the window to full
 * width, centred, on a transparent background.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.TeamShareF2fDialogBinding

class QRCodeDialogFragment : DialogFragment() {

    lateinit var databinding: TeamShareF2fDialogBinding
    lateinit var viewModel: QRCodeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // The view model only exists when show() ran on this instance, so a copy recreated by the
        // system closes itself and returns no view. The state-loss variant avoids the exception
        // that a plain dismiss throws after state has been saved.
        if (!::viewModel.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        // This must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        databinding = DataBindingUtil.inflate(inflater, R.layout.team_share_f2f_dialog, container, false)
        databinding.lifecycleOwner = this
        // viewModel is lateinit and only assigned in show(activity, shareUrl); a fragment
        // recreated without that call was dismissed above.
        databinding.viewModel = viewModel
        viewModel.apply {
            // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
            // do not pile up.
            dismissEvent.observe(viewLifecycleOwner, Observer { this@QRCodeDialogFragment.dismiss() })
            qrBitmap.observe(viewLifecycleOwner, Observer { bitmap ->
                bitmap?.let {
                    databinding.qrCodeImage.setImageBitmap(it)
                }
            })
        }
        return databinding.root
    }

    fun show(manager: FragmentManager, tag: String?, activity: AppCompatActivity, shareUrl: String) {
        // This must come before super.show, because the transaction creates the view later and
        // onCreateView needs the field set. The provider is scoped to the activity, so every
        // dialog shown from it shares one view model.
        viewModel = ViewModelProvider(activity)[QRCodeViewModel::class.java]
        super.show(manager, tag)
        // Generation runs after show, yet the image still fills: LiveData hands its latest value
        // to the observer once the view exists.
        viewModel.generateQrCode(activity, shareUrl)
    }

    override fun onStart() {
        super.onStart()
        // Centres the window at full screen width with a transparent background, so the only
        // visible background is the one the inflated layout draws.
        val window = dialog?.window!!
        window.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
