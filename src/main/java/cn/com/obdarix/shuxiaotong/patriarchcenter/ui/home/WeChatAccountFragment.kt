/*
 * Shows a centered, non-cancelable dialog whose title, image and subtitle come from
 * WeChatAccountViewModel through data binding. The first image closes the dialog. The save button
 * snapshots the QR code view into a bitmap and writes it through FileUtils, but only after
 * write-storage permission is held. The layout is built in onCreateView, and the dialog window is
 * sized in onStart, once it exists.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.WeChatAccountFragmentBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.FileUtils
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

import permissions.dispatcher.PermissionUtils

class WeChatAccountFragment : DialogFragment() {
    private lateinit var viewBinding: WeChatAccountFragmentBinding

    private lateinit var viewModel: WeChatAccountViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close the dialog; only the first image dismisses
        // it.
        isCancelable = false

        viewBinding = DataBindingUtil.inflate(inflater, R.layout.we_chat_account_fragment, container, false)

        viewModel = ViewModelProvider(this).get(WeChatAccountViewModel::class.java)

        viewBinding.viewModel = viewModel
        // Needed for LiveData in the view model to update the bound views.
        viewBinding.lifecycleOwner = this

        bindClickListeners(viewBinding.root)

        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; a missing window throws instead of silently keeping
        // the default size.
        val window = dialog?.window ?: throw NullPointerException()
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Full width with a transparent window background, so only the layout's own shape is
        // visible.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun bindClickListeners(view: View){
        viewBinding.firstImage.setOnClickListener {
            dismiss()
        }


        viewBinding.saveButton.setOnClickListener {

                val permis = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Without permission, the click only requests it (code 101) on Android M and later
                // and returns; the user must tap save again after granting.
                if (!PermissionUtils.hasSelfPermissions(activity, permis[0])) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permis, 101)
                    }
                    return@setOnClickListener
                }
            // The drawing cache gives a bitmap of the view as currently drawn. It is turned off
            // again after saving, on both the success and failure paths.
            viewBinding.qrCodeImage.setDrawingCacheEnabled(true)
            val bitmap = FileUtils.saveBitmap(viewBinding.qrCodeImage.drawingCache, "wechat.jpg")
            // A null result from saveBitmap selects the failure toast.
            if (bitmap != null) {
                // activity!! throws if the fragment has been detached by the time of the click.
                val text = activity!!.resources.getString(R.string.wechat_account_save_success)
                activity?.let { IKBToast.show(it, text.toString()) }
            } else {
                val text = activity!!.resources.getString(R.string.wechat_account_save_faild)
                activity?.let { IKBToast.show(it, text.toString()) }
            }
                viewBinding.qrCodeImage.setDrawingCacheEnabled(false)


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WeChatAccountFragment()
    }

}
