/*
 * Shows a dialog that cannot be cancelled and asks for an 11-character entry to verify an account,
 * with data binding to VerifyAccountViewModel. newInstance sets the arguments and shows the
 * dialog. initViews then hands the "argument1" string to the view model as account and observes
 * its LiveData. An errorMessage becomes a toast. A true verifyResult dismisses the dialog and then
 * calls the listener, so setListener works even after newInstance as long as it runs before a
 * successful result.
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
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentVerifyAccountBinding
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

class VerifyAccountFragment : DialogFragment() {
    /**
     * Set through setListener; if it is unset when the verification succeeds, nothing is called.
     */
    lateinit var mListener: (() -> Unit)

    /**
     * Created on first access, which is in initViews, and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private val viewModelLazy: Lazy<VerifyAccountViewModel> = lazy {
        ViewModelProvider(this).get(VerifyAccountViewModel::class.java)
    }
    val viewModel: VerifyAccountViewModel by viewModelLazy

    lateinit var viewbinding: FragmentVerifyAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.isCancelable = false
        // viewbinding must be assigned here, before initViews, because initViews uses it.
        viewbinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_verify_account, container, false)
        val view = viewbinding.root
        initViews(view)
        return viewbinding.root
    }

    fun initViews(view: View) {
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        viewbinding.lifecycleOwner = this
        viewbinding.setViewModel(viewModel)
        view.findViewById<TextView>(R.id.verify_account_close).setOnClickListener {
            this@VerifyAccountFragment.dismiss()
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view; null messages and a
        // missing activity produce no toast.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            it?.let { message ->
                activity?.let {
                    IKBToast.show(it, message.toString())
                }
            }
        })

        // Null and false are ignored; only true dismisses.
        viewModel.verifyResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    this@VerifyAccountFragment.dismiss()
                    if (this::mListener.isInitialized) {
                        mListener()
                    }
                }
            }
        })

        arguments?.let {
            // A missing key gives ""; with no arguments at all, account keeps the view model's own
            // value.
            viewModel.account = it.getString("argument1", "")
        }


        // Until the first edit, submitButton keeps whatever enabled state the layout gives it.
        viewbinding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // confirm is enabled only when exactly 11 characters are entered
                viewbinding.submitButton.isEnabled = viewbinding.phoneInput.text.toString().run {
                    this.isNotEmpty() && this.length == 11
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /**
         * The arguments are set before show so that onCreateView can read them; the fragment is
         * returned so the caller can attach a listener.
         */
        fun newInstance(fragmentManager: FragmentManager, tag: String, args: Bundle): VerifyAccountFragment {
            val fragment = VerifyAccountFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, tag)
            return fragment
        }
    }

    fun setListener(mListener: () -> Unit) {
        this.mListener = mListener
    }

}
