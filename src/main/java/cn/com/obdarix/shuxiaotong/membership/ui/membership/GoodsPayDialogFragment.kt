/*
 * Shows a full-width payment sheet anchored to the bottom of the screen, with its state held in a
 * GoodsPayViewModel scoped to the host activity. Callers must use the custom show overload, which
 * fetches and initializes the view model before the dialog is shown. If onCreateView runs without
 * that step, for example when the fragment is recreated, the dialog dismisses itself. The layout
 * binds straight to the view model, and each payResult event closes the dialog.
 */
package cn.com.obdarix.shuxiaotong.membership.ui.membership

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
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.GoodsPayDialogBinding

class GoodsPayDialogFragment : DialogFragment() {

    /**
     * The view model comes from the activity's ViewModelProvider, so repeated shows from one
     * activity reuse and re-initialize the same instance.
     */
    fun show(manager: FragmentManager, tag: String?, activity: AppCompatActivity, amount: Int, goodsId: Int, count: Int, successCallback: () -> Unit) {
        viewModel = ViewModelProvider(activity)[GoodsPayViewModel::class.java]
        viewModel.init(activity, goodsId, amount, count, successCallback)
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::viewModel.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(inflater, R.layout.goods_pay_dialog, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        viewModel.payResult.observe(viewLifecycleOwner) {
           dismiss()
        }

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // These settings go in onStart because the dialog's window exists by then; the transparent
        // drawable replaces the default dialog background.
        val win = dialog?.window!!
        val params = win.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        win.attributes = params
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    lateinit var binding: GoodsPayDialogBinding
    lateinit var viewModel: GoodsPayViewModel
}
