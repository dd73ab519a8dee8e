/*
 * Runs the reset or forgotten password screen, with the logic in ResetPasswordViewModel. User
 * input moves one way: text watchers and click listeners push the phone number and code into the
 * ViewModel and call sendCode or submit. LiveData flows the other way, toggling the confirm
 * button, starting the resend countdown, showing toasts and, on finish, reporting jumpType through
 * forgetPassWordEvent before closing.
 */
package cn.com.obdarix.shuxiaotong.user.ui.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.forgetPassWordEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.CountDownButtonUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.act_reset_pwd.*

/**
 * 重置密码/忘记密码
 */
@Route(path = "/user/reset_password")
class ResetPasswordActivity : BaseActivity() {

    lateinit var viewModel: ResetPasswordViewModel

    // Stays 1 unless the launching intent supplies another value; only forwarded to
    // forgetPassWordEvent when the screen finishes.
    private var jumpType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_reset_pwd)
        // A missing intent or a missing extra both give 1.
        jumpType = intent?.getIntExtra("jumpType",1)?:1
        // Must be assigned before bindObservers, which reads the lateinit viewModel throughout.
        viewModel = ViewModelProviders.of(this)[ResetPasswordViewModel::class.java]
        bindObservers()
    }

    private fun bindObservers() {
        viewModel.submitEnabled.observe(this, Observer {
            // A null value disables the confirm button.
            tv_confirm.isEnabled = it ?: false
        })

        viewModel.codeSentEvent.observe(this, Observer {
           // Each code-sent event builds and starts a new countdown on tv_send, labelled with the
           // resend string.
           CountDownButtonUtils(tv_send, getString(R.string.resend), 60, 1).start()
        })

        viewModel.toastMessage.observe(this, Observer {
            IKBToast.show(this@ResetPasswordActivity,it ?: "")
        })
        viewModel.messageRes.observe(this, Observer {
            IKBToast.show(this,getString(it!!))
        })
        viewModel.finishEvent.observe(this, Observer {
            forgetPassWordEvent(true, false,jumpType)
            finish()
        })
        titleBar.setLeftIconClickListener { finish() }
        tv_send.setOnClickListener {
            // Sends the field's current text directly rather than viewModel.phone.
            viewModel.sendCode(et_phone_number.text.toString())
        }
        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit copies the whole field text into viewModel.phone.
                viewModel.phone.value = s.toString()
            }
        })

        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                viewModel.verifyCode.value = s.toString()
            }
        })
        tv_confirm.setOnClickListener { viewModel.submit() }

        // Placed after the phone watcher is attached, so setText fires onTextChanged and the
        // stored phone also reaches viewModel.phone; a null at any step leaves the field empty.
        StoreHelper.loginUserLiveData?.let {
            it.value?.let {
                it.phone?.let {
                    et_phone_number .setText(it)
                }
            }
        }

    }
}
