/*
 * Shows a centered, full-width dialog that cannot be cancelled and runs fingerprint authentication
 * through FingerPrintViewModel. Authentication starts on every resume and is cancelled on pause
 * and on dismiss, so the sensor is only held while the dialog is in front. The view model's
 * LiveData events drive the dialog: failures restyle the prompt, lockout closes it, and success
 * closes it reporting true. The cancel button and the gesture-lock link also close it, reporting
 * false. Arguments set the retry flag, which is copied into the view model, and the jump type used
 * for gesture-lock navigation.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.FragmentFingerPrintDialogBinding
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGestureLock
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.AnimationUtils

class FingerPrintDialogFragment : DialogFragment() {
    companion object {
        /**
         * The result listener is not set here; callers set it through setOnResultListener. A
         * dialog recreated by the fragment manager has none and reports to nobody.
         */
        fun show(fm: FragmentManager, tag: String, args: Bundle): FingerPrintDialogFragment {
            val fragment = FingerPrintDialogFragment()
            fragment.arguments = args
            fragment.show(fm, tag)
            return fragment
        }
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(FingerPrintViewModel::class.java)
    }

    lateinit var binding: FragmentFingerPrintDialogBinding
    var listener: (Boolean) -> Unit = {}
    /**
     * Read from "argument1" and copied into the view model's retryFlag; getBoolean gives false
     * when the key is absent.
     */
    private var startFlag: Boolean? = false
    /**
     * Stays 1 unless the arguments carry "jumpType"; it is passed on when the user switches to the
     * gesture lock.
     */
    private var jumpType = 1

    fun bindEvents() {
        binding.cancelButton.setOnClickListener {
            listener(false)
            dismiss()
        }
        binding.hintText.setOnClickListener {
            listener(false)
            // The second argument keeps its default value
            navigateToGestureLock(false, jumpType = jumpType)
            dismiss()
        }
        // The same instance as viewModel, because onCreateView assigns it before calling this
        // method; called any earlier, the !! throws.
        binding.viewModel!!.apply {
            authFinished.observe(viewLifecycleOwner, Observer { finished ->
                if (finished!!) {
                    binding.tvFingerPrintDes.apply {
                        text = getString(R.string.login)
                        AnimationUtils.playAnimation(binding.tvFingerPrintDes, 100L, 3)
                    }
                }
            })
            // Posted only on lockout, so the dialog closes reporting false and the caller can fall
            // back.
            dismissRequest.observe(viewLifecycleOwner, Observer { shouldDismiss ->
                if (shouldDismiss!!) {
                    listener(false)
                    dismiss()
                }
            })
        }
        viewModel.apply {
            errorMessage.observe(viewLifecycleOwner, Observer {
                val message = it!!
                activity?.let { context ->
                    IKBToast.show(context, message.toString())
                }
            })
            // The value is not read; any posting stops the sensor and reports success before
            // closing.
            authSucceeded.observe(viewLifecycleOwner, Observer {
                viewModel.cancelAuthentication()
                listener(true)
                dismiss()
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches cannot close the dialog, so every close goes through a
        // path that reports to the listener.
        isCancelable = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finger_print_dialog, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        bindEvents()
        // Runs before onResume, so retryFlag is already set when the first authenticate call's
        // failure callback reads it.
        arguments?.let { bundle ->
            startFlag = bundle.getBoolean("argument1")
            jumpType = bundle.getInt("jumpType",1)
            binding.viewModel?.retryFlag = startFlag
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also reached after each observer's dismiss(); cancelling an already-cancelled signal has
        // no further effect.
        viewModel.cancelAuthentication()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelAuthentication()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause; each call makes a new cancellation signal, so coming back from the
        // background restarts the scan.
        viewModel.authenticate()
    }

    override fun onStart() {
        super.onStart()
        // Window attributes can only be changed once the dialog exists, which is why this is done
        // in onStart rather than onCreateView.
        val window = dialog?.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnResultListener(mListener: (Boolean) -> Unit) {
        listener = mListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
