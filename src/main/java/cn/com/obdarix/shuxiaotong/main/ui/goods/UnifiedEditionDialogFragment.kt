/*
 * Shows a dialog, pinned full width to the bottom of the screen, for picking one goods item from a
 * list. Callers use the show overload that takes the activity: it fetches the activity-scoped
 * UnifiedEditionViewModel, loads the list and callback into it, and only then shows the dialog.
 * The inflated layout binds to that view model, and its closeEvent dismisses the dialog.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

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
import cn.com.obdarix.shuxiaotong.databinding.UnifiedEditionDialogFragmentBinding
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel

class UnifiedEditionDialogFragment : DialogFragment() {
    lateinit var binding: UnifiedEditionDialogFragmentBinding
    lateinit var viewModel: UnifiedEditionViewModel

    fun show(manager: FragmentManager, tag: String?, activity: AppCompatActivity, goodsList: List<GoodsModel>, successCallback: (GoodsModel) -> Unit) {
        viewModel = ViewModelProvider(activity).get(UnifiedEditionViewModel::class.java)
        viewModel.setup(activity, goodsList, successCallback)
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the dialog is shown without the overload above, for example after the system
        // recreates the fragment, viewModel is unset, so the dialog dismisses itself instead of
        // binding.
        if (!::viewModel.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        // The title feature has to be removed before the dialog receives its content, which
        // happens after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(inflater, R.layout.unified_edition_dialog_fragment, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        viewModel.closeEvent.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                dismiss()
            }

        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Gravity BOTTOM with MATCH_PARENT width stretches the window across the bottom edge, and
        // the transparent background leaves only the layout's own drawing visible.
        val windowParams = window!!.getAttributes()
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
