/*
 * Shows a non-cancelable, full-width dialog where the user types a new phone number and a
 * verification code, with the view model bound into the layout. Text watchers on both fields keep
 * the submit and send-code buttons enabled only while the input has the required lengths. The
 * fragment observes three view-model streams: messages become toasts, the code-sent event starts a
 * resend countdown on the send-code button, and a result hands the number to the listener from
 * setListener and then dismisses the dialog. Callers open it through the companion show, which
 * returns the instance so a listener can be attached.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentBindNewPhoneBinding
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.CountDownButtonUtils

class BindNewPhoneFragment : DialogFragment() {

    /**
     * Assigned in onCreateView before initView runs; initView and both text watchers read it, so
     * nothing may touch it earlier.
     */
    lateinit var databindding: FragmentBindNewPhoneBinding

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every later access returns the same instance.
     */
    val viewModel: BindNewPhoneViewModel by lazy {
        ViewModelProvider(this)[BindNewPhoneViewModel::class.java]
    }

    /**
     * Set through setListener; if it is unset when resultLiveData emits, the number is not
     * delivered.
     */
    lateinit var mListener: ((phone: String) -> Unit)

    /**
     * The listener is read only when resultLiveData emits, so it may be set after show() as long
     * as that happens before the number is changed.
     */
    fun setListener(mListener: ((phone: String) -> Unit)) {
        this.mListener = mListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs, and the title feature has to be
        // requested before its content is set.
        dialog?.requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
        // Back presses and outside touches do not close the dialog; it closes through the submit
        // click or a successful result.
        isCancelable = false
        databindding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_new_phone, container, false)
        databindding.root.run {
            initView(this)
        }
        return databindding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the fragment is shown without a dialog; the window is made full width
        // and centred, with a transparent background so only the layout's own drawing is visible.
        val window = dialog?.window!!
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun initView(root: View) {
        // Setting the lifecycle owner lets LiveData referenced in the layout refresh the views.
        databindding.lifecycleOwner = this
        databindding.viewModel = viewModel
        root.findViewById<TextView>(R.id.submit_view).setOnClickListener {
            dismiss()
        }
        // Null messages are ignored, and no toast is shown once the fragment is detached from its
        // activity.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                activity?.let { fragmentActivity ->
                    IKBToast.show(fragmentActivity, it)
                }
            }
        })

        // Code was sent: start the resend countdown on the button
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            val tvVerifyCode = root.findViewById<View>(R.id.send_code_view) as TextView
            // Each emission builds a new CountDownButtonUtils with 60 and 1 and the resend label,
            // so every successful send starts its own countdown.
            val time = 60
            val mainThreadInterval = 1
            val countDownButtonUtils = CountDownButtonUtils(tvVerifyCode, getString(R.string.resend), time, mainThreadInterval)
            countDownButtonUtils.start()
        })

        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            // When no listener was set, the number is not delivered; the dialog is dismissed
            // either way.
            if (this::mListener.isInitialized) this.mListener.invoke(it)
            dialog?.dismiss()
        })

        databindding.phoneEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Example: an 11-character phone and a 6-character code enable submit, while a
                // 10-character phone or a 5-character code disables it.
                databindding.submitView.isEnabled =
                    databindding.phoneEdit.text.toString().isNotEmpty() &&
                            databindding.phoneEdit.text.length == 11 &&
                            databindding.codeEdit.text.toString().isNotEmpty() &&
                            databindding.codeEdit.text.length == 6
                // Send-code depends only on the phone, so only this watcher updates it.
                databindding.sendCodeView.isEnabled = databindding.phoneEdit.text.toString().isNotEmpty() && databindding.phoneEdit.text.length == 11
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        databindding.codeEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Repeats the submit rule from the phone watcher so that editing either field
                // re-evaluates it.
                databindding.submitView.isEnabled =
                    databindding.phoneEdit.text.toString().isNotEmpty() &&
                            databindding.phoneEdit.text.length == 11 &&
                            databindding.codeEdit.text.toString().isNotEmpty() &&
                            databindding.codeEdit.text.length == 6
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }


    companion object {

        fun show(
            manager: FragmentManager,
            tag: String
        ): BindNewPhoneFragment {
            // show() commits the transaction without waiting, so the returned instance has no view
            // yet, but a caller can still attach the listener to it.
            val fragment = BindNewPhoneFragment()
            fragment.show(manager, tag)
            return fragment
        }
    }
}
