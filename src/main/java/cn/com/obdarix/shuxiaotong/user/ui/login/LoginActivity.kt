/*
 * Drives the login screen: text watchers copy the phone and code/password fields into
 * LoginViewModel, and buttons call its requestVerifyCode and login. Observers turn the view
 * model's loading, message, error, resend and success signals into an overlay, toasts, a countdown
 * on the send button, and finishing the screen. The agreement checkbox is restored from and saved
 * to StoreHelper, and login is attempted only while it is checked. The mode toggle changes
 * viewModel.loginType together with the type and filters of the shared input field, and EventBus
 * connects the back-key handler to onEvent.
 */
package cn.com.obdarix.shuxiaotong.user.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.KeyboardUtils
import cn.com.obdarix.shuxiaotong.user.utils.CountDownButtonUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user/login")
class LoginActivity : BaseActivity() {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always shows the hint.
     */
    private var exitTime: Long = 0
    private var jumpType = 1
    /**
     * Assigned in onCreate before bindEvents and setupAgreementText run, since both of them use
     * it.
     */
    lateinit var viewModel: LoginViewModel
    private fun bindEvents() {
        // While a login request runs, the login button stops taking clicks and the loading overlay
        // covers the form. doFinally in the view model clears this after success or error.
        viewModel.loadingLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.tv_login).isClickable = !it
            if (it) {
                loading_layout.visibility = View.VISIBLE
            } else {
                loading_layout.visibility = View.GONE
            }
        })
        // Attached after onCreate has restored the checked state, so the restore does not write
        // the value back. Each later toggle by the user is persisted.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                StoreHelper.saveLoginAgreementConfirmed(isChecked)
            }
        })
        // The view model fires this only after the server accepts a code request, so an invalid
        // number never starts the countdown.
        viewModel.resendEvent.observe(this, Observer  {
            //重新倒计时验证码
            CountDownButtonUtils(
                tv_send,
                getString(R.string.resend),
                60,
                1,
                resources.getColor(R.color.colorPrimary),
                resources.getColor(R.color.colorPrimary)
            )
                .start()
        })
        // A null message is shown as an empty toast rather than skipped.
        viewModel.errorLiveData.observe(this, Observer  {
            IKBToast.show(this, it ?: "")
        })
        viewModel.messageResIdLiveData.observe(this, Observer  {
            IKBToast.show(this, getString(it!!))
        })
        // The view model fires this only after it has stored the token in StoreHelper.
        viewModel.loginSuccessEvent.observe(this, Observer  {
            finish()
        })
        // Reads the field directly rather than phoneNumberLiveData. The view model validates the
        // number before sending anything.
        tv_send.setOnClickListener {
            viewModel.requestVerifyCode(et_phone_number.text.toString())
        }
        ctl_bg.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit replaces the view model's value, and login reads that value instead of the
            // view.
            override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                viewModel.phoneNumberLiveData.value = s.toString()
            }
        })
        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Holds either the six-digit code or the password, depending on loginType, because
            // both modes share this field.
            override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                viewModel.verifyCodeLiveData.value = s.toString()
            }
        })
        // With the box unchecked, the user gets the reminder toast and no request is made. With it
        // checked, login runs and does its own field checks.
        tv_login.setOnClickListener {
            val checkbox = findViewById<CheckBox>(R.id.checkbox)
            if (checkbox.isChecked) {
                viewModel.login(this)
            } else {
                IKBToast.show(this, "请勾选我已阅读并同意《乐学通用户协议》《隐私政策》")
            }
        }
        tv_forget_pwd.setOnClickListener {
            IKBToast.show(this, "请尝试验证码登录")
            StoreHelper.updatePwdSetShow(true, true)
        }
        // Each branch keeps loginType, the send button, the input type, the length cap, the toggle
        // label and the forget link consistent with one mode.
        tv_change_login_type.setOnClickListener {
            if (viewModel.loginType == 0) { //验证码登录切换为输入框登录
                viewModel.loginType = 1
                tv_send.visibility = View.GONE
                et_verify_code.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Caps password input at 20 characters, matching the view model's 6-to-20 message.
                et_verify_code.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                // setText runs the text watcher, so verifyCodeLiveData is reset to an empty
                // string. This stops a typed code from being submitted as a password, and the
                // reverse.
                et_verify_code.text = null
                tv_change_login_type.text = getString(R.string.change_to_verify_code_login)
                tv_forget_pwd.visibility = View.VISIBLE
            } else { //输入框登录切换为验证码登录
                viewModel.loginType = 0
                tv_send.visibility = View.VISIBLE
                et_verify_code.inputType = InputType.TYPE_CLASS_NUMBER
                // An empty filter array removes the 20-character cap set for password mode.
                et_verify_code.filters = arrayOf<InputFilter>()
                et_verify_code.text = null
                tv_change_login_type.text = getString(R.string.change_to_password_login)
                tv_forget_pwd.visibility = View.GONE
            }
        }


        // Prefills the phone field from the stored user. setText triggers the watcher, so
        // phoneNumberLiveData receives the number as well.
        val user = StoreHelper.loginUserLiveData.value
        user?.phone?.let {
            et_phone_number.setText(it)
        }

        // Show agreement dialog while the agreement is not confirmed
        if (!StoreHelper.isAgreementConfirmed()) {
            // This dialog depends on a different StoreHelper flag than the login checkbox does.
            val agreementDialog = AgreementConfirmDialogFragment()
            agreementDialog.show(supportFragmentManager, "AgreementConfirmDialogFragment") {
            }
        }
    }

    private fun setupAgreementText() {
        // The span offsets below index into this string. Characters 7 to 15 are the first
        // bracketed title with its brackets, and 16 to 21 are the second. The end offsets 16 and
        // 22 are exclusive, and 22 is the string's length, so editing the text means updating
        // every setSpan call.
        val text = "我已阅读并同意《乐学通用户协议》《隐私政策》"
        val spannable = SpannableString(text)

        // Set user agreement text color
        val userAgreementColor = android.graphics.Color.parseColor("#4a8edc")
        spannable.setSpan(ForegroundColorSpan(userAgreementColor), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set privacy policy text color
        val privacyColor = android.graphics.Color.parseColor("#4a8edc")
        spannable.setSpan(ForegroundColorSpan(privacyColor), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set click for user agreement
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openUserAgreement()
            }
            // Drops the default link underline and highlight, so only the colour span marks the
            // title.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.bgColor = android.graphics.Color.TRANSPARENT
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set click for privacy policy
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openPrivacyPolicy()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.bgColor = android.graphics.Color.TRANSPARENT
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        findViewById<TextView>(R.id.tv_agreement_agree).movementMethod = android.text.method.LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_agreement_agree).text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryLight).statusBarDarkFont(false, 0.5f).init()
        // Registered for the activity's lifetime and unregistered in onDestroy. This lets onEvent
        // receive exit_app, including the event this activity posts itself.
        EventBus.getDefault().register(this)
        val intent = intent
        // Falls back to 1 when the intent carries no such extra.
        jumpType = intent?.getIntExtra("jumpType", 1) ?: 1
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Restore checkbox state
        findViewById<CheckBox>(R.id.checkbox).isChecked = StoreHelper.isLoginAgreementConfirmed()

        // bindEvents needs viewModel assigned and the checkbox already restored.
        bindEvents()
        setupAgreementText()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: SimpleEvent<String>) { //通知退出应用
        // Events with any other name are ignored.
        when (messageEvent.name) {
            "exit_app" -> {
                finish()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // For example, a press at 10000 ms shows the hint and stores 10000. A press at
                // 11500 ms (1500 ≤ 2000) posts exit_app, while a press at 12500 ms would show the
                // hint again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    IKBToast.show(this, "再按一次退出乐学通APP")
                    exitTime = System.currentTimeMillis()
                } else {
                    EventBus.getDefault().post(
                        SimpleEvent("exit_app", true)
                    )
                }
                // Consuming the back key stops the default handling from closing the screen on the
                // first press.
                return true
            }
        }

        return super.onKeyUp(keyCode, event)
    }
}
