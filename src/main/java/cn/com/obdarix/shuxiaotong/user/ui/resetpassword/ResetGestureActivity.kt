/*
 * Resets the gesture lock after checking the user's phone number with a verification code. The
 * screen copies the phone and code fields into ResetPasswordViewModel as they change, forwards
 * send and confirm taps to it, and reacts to its LiveData: the confirm button follows
 * submitEnabled, a sent code starts a countdown on the send button, messages become toasts, and
 * finishEvent opens the gesture lock screen and closes this one. The jumpType launch extra is
 * passed on unchanged, 1 when missing.
 */
package cn.com.obdarix.shuxiaotong.user.ui.resetpassword

import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGestureLock
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.CountDownButtonUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/user/reset_gesture")
class ResetGestureActivity : BaseActivity() {
    lateinit var viewModel: ResetPasswordViewModel
    /**
     * Taken from the launch intent in onCreate and handed to the gesture lock screen on finish.
     */
    private var jumpType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_gesture)
        jumpType = intent?.getIntExtra("jumpType", 1) ?: 1
        viewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)
        bindEvents()
    }

    private fun bindEvents() {

        viewModel.submitEnabled.observe(this, Observer {
            val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
            // A null value leaves confirm disabled.
            tvConfirm.isEnabled = it ?: false
        })

        viewModel.codeSentEvent.observe(this, Observer {
            // A new countdown helper is started on the send button each time the event fires.
            CountDownButtonUtils(findViewById(R.id.tv_send), getString(R.string.resend), 60, 1).start()
        })

        viewModel.toastMessage.observe(this, Observer {
            IKBToast.show(this, it ?: "")
        })

        viewModel.messageRes.observe(this, Observer {
            IKBToast.show(this, getString(it))
        })

        viewModel.finishEvent.observe(this, Observer {
            navigateToGestureLock(true, false, jumpType)
            finish()
        })

        val titleBar: TitleBar = findViewById(R.id.titleBar)
        titleBar.setLeftIconClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // Reads the field's text at tap time instead of the phone LiveData.
            viewModel.sendCode(findViewById<EditText>(R.id.et_phone_number).text.toString())
        }

        // Declared var so the same reference can be reused for the verification code field below.
        var editText: EditText = findViewById(R.id.et_phone_number)
        editText.addTextChangedListener(object : android.text.TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit updates phone, including the programmatic setText at the end of
                // bindEvents.
                viewModel.phone.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        editText = findViewById(R.id.et_verify_code)
        editText.addTextChangedListener(object : android.text.TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.verifyCode.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            viewModel.submit()
        }

        // Runs after the phone watcher is attached, so filling in the logged-in user's phone also
        // sets viewModel.phone; with no user or phone the field stays as it is.
        StoreHelper.loginUserLiveData.value?.phone?.let {
            findViewById<EditText>(R.id.et_phone_number).setText(it)
        }
    }
}
