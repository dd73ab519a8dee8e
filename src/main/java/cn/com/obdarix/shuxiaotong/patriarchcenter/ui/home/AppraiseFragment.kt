/*
 * Shows a centered rating prompt that cannot be cancelled, with three choices. The first button
 * calls AppraiseUtils.openMarket with this app's package name and sets appraise_need_show to false
 * in SafeKeyStore. The second button only closes the prompt. The third passes a help address and
 * the appraise_module title to navigateToBrowser, then closes. The layout is data-bound to an
 * AppraiseViewModel scoped to this fragment, and all three clicks are reported to the analytics
 * auto-track helper.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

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
import cn.com.obdarix.shuxiaotong.databinding.AppraiseFragmentBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.util.AppraiseUtils
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AppraiseFragment : DialogFragment() {

    private lateinit var viewModel: AppraiseViewModel
    private lateinit var viewBinding: AppraiseFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel =
            ViewModelProvider(this).get(AppraiseViewModel::class.java)
        // Back press and outside touches cannot dismiss the prompt, so one of the three buttons
        // must close it.
        isCancelable = false
        viewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.appraise_fragment,
            container,
            false
        )
        viewBinding.setViewModel(viewModel)
        viewBinding.setLifecycleOwner(this)
        setupClickListeners()
        return viewBinding.root
    }

    fun setupClickListeners() {
        viewBinding.secondButton.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                dismiss()
                // Tracking is reported after dismiss(), so the click is still recorded once the
                // dialog has begun closing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        viewBinding.thirdButton.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                navigateToBrowser(
                    "http://portal.example/help",
                    resources.getString(R.string.appraise_module),
                    false,
                    true
                )
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        viewBinding.firstButton.setOnClickListener(object : View.OnClickListener{
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                AppraiseUtils.openMarket(activity!!, activity!!.getPackageName(), "")
                // Only this button writes the flag; closing through the second or third button
                // leaves the stored value unchanged.
                SafeKeyStore.put("appraise_need_show",false)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * Window attributes are set in onStart because the dialog and its window exist by then. Full
     * width plus a transparent background lets the layout draw its own frame.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
            val window = dialog.getWindow()!!
            val attributes = window.getAttributes()
            attributes.gravity = Gravity.CENTER
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //消除dialog边框
    }

    companion object {
        fun newInstance() =
            AppraiseFragment()
    }
}
