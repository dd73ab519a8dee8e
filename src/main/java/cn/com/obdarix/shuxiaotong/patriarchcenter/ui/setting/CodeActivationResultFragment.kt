/*
 * Shows the outcome of a code redemption as a centered, full-width dialog with one button that
 * dismisses it. `newInstance` stores an optional error message in the fragment arguments.
 * `onCreateView` binds a fragment-scoped `CodeActivationResultViewModel` to the inflated layout
 * and posts that message into it. The view model turns the message into the icon, texts and
 * background that the layout shows, using the success look when the message is null or empty.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.CodeActivationResultFragmentBinding

/**
 * packageName cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting
 */

class CodeActivationResultFragment : DialogFragment() {

    private lateinit var viewModel: CodeActivationResultViewModel
    lateinit var dataBinding: CodeActivationResultFragmentBinding

    companion object {
        /**
         * Pass null or an empty string for success, or the failure text to show it as is; keeping
         * it in arguments lets the framework restore it when it recreates the fragment.
         */
        fun newInstance(errorMsg: String?): CodeActivationResultFragment {
            val codeActivationResultFragment = CodeActivationResultFragment()
            val args = Bundle()
            args.putString("errorMsg", errorMsg)
            codeActivationResultFragment.arguments = args
            return codeActivationResultFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to this fragment keeps one view model across configuration changes of the
        // dialog.
        viewModel = ViewModelProvider(this).get(CodeActivationResultViewModel::class.java)
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.code_activation_result_fragment, container, false)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh
        // when the view model posts new values.
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        dataBinding.button.setOnClickListener {
            dismiss()
        }
        // This is re-posted on every view creation, so the displayed result is always derived
        // again from the arguments, even after recreation.
        viewModel.errorMessage.postValue(arguments?.getString("errorMsg"))
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by `onStart`, so the layout can be applied here. A transparent
        // window background leaves the layout's own background as the only visible card.
        val window = dialog?.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
