/*
 * Runs the second deletion step: the user requests an SMS code, types it, confirms in a dialog,
 * and the account is deleted. The activity only handles views, while DeleteAccountVerifyViewModel,
 * created in onCreate before bindEvents, holds the typed code and the results. Each edit is pushed
 * into viewModel.verifyCode, which drives confirmEnabled. The send and confirm taps call the view
 * model. Its codeSentEvent, messages and accountDeletedEvent return through the observers
 * registered here.
 */
package cn.com.obdarix.shuxiaotong.user.ui.deleteaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToIndex
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToSetPassword
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.KeyboardUtils
import cn.com.obdarix.shuxiaotong.user.utils.CheckUtils
import cn.com.obdarix.shuxiaotong.user.utils.CountDownButtonUtils
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Route(path = "/user/delete_account_verify")
class DeleteAccountVerifyActivity : BaseActivity() {
    /**
     * Assigned in onCreate before bindEvents. Any access before that throws an
     * uninitialized-property error.
     */
    lateinit var viewModel: DeleteAccountVerifyViewModel

    private fun bindEvents() {
        findViewById<TitleBar>(R.id.titleBar).setLeftIconClickListener {
            finish()
        }

        // Observers use this activity as owner, so they stop when it is destroyed. bindEvents
        // therefore requires viewModel to be set first.
        viewModel.confirmEnabled.observe(this, {
            // A null value counts as disabled, so confirm stays off until a six-digit code is
            // entered.
            findViewById<TextView>(R.id.tv_confirm).isEnabled = it ?: false
        })

        viewModel.codeSentEvent.observe(this, {
            // A new countdown on tv_send, with the resend label, is started each time a send
            // succeeds, not when the button is tapped.
            CountDownButtonUtils(
                findViewById<TextView>(R.id.tv_send),
                getString(R.string.resend),
                60,
                1
            ).start()
            findViewById<TextView>(R.id.tv_code_tips).visibility = View.VISIBLE
            // This needs a logged-in user whose phone has at least 11 characters. For example,
            // 13812345678 gives prefix 138 and suffix 78, shown as 138******78.
            val phone = StoreHelper.loginUserLiveData.value!!.phone
            val phonePrefix = phone.subSequence(0, 3)
            val phoneSuffix = phone.subSequence(9, 11)

            findViewById<TextView>(R.id.tv_code_tips).text =
                "短信验证码已经发送至${phonePrefix}******${phoneSuffix}，请查收"
        })
        viewModel.toastMessage.observe(this) {
            IKBToast.show(this, it ?: "")
        }
        viewModel.messageResId.observe(this) {
            // The value is a string resource id and is force-unwrapped, so a null posted here
            // would throw.
            IKBToast.show(this, getString(it!!))
        }
        viewModel.accountDeletedEvent.observe(this) {
            IKBDialog.showSingleConfirm(this, "账号注销成功", {
                // After deletion the app logs in again and sends the user either to password setup
                // or home, then closes this screen.
                getUserService().login() {
                    // The route is chosen inside the login callback, so the check runs after login
                    // finishes.
                    if (StoreHelper.shouldShowPwdSet()) {
                        navigateToSetPassword()
                    } else {
                        navigateToIndex()
                    }
                    finish()
                }
            }, "确定", false)
        }



        findViewById<TextView>(R.id.tv_send)
            .setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // There is no local guard, so each tap sends a new request.
                    viewModel.sendVerifyCode()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

        // Tapping empty background space hides the soft keyboard.
        findViewById<ConstraintLayout>(R.id.ctrl_root)
            .setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    KeyboardUtils.hideSoftInput(this@DeleteAccountVerifyActivity)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

        findViewById<EditText>(R.id.et_verify_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke writes the full text, which makes the view model recompute
                // confirmEnabled through its forever observer.
                viewModel.verifyCode.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // The six-digit check is repeated at tap time. A code that fails it is ignored
                    // without any message.
                    if (CheckUtils.isSixDigits(viewModel.verifyCode.value)) {
                        IKBDialog.showSimpleConfirm(
                            this@DeleteAccountVerifyActivity,
                            "点击确认注销后，账号将立即注销",
                            {
                                // Deletion starts only when the user accepts the dialog. The
                                // cancel action is an empty lambda.
                                viewModel.deleteAccount(this@DeleteAccountVerifyActivity)
                            },
                            {},
                            "确认注销",
                            "取消",
                            true
                        )
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account_verify)

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_status_bar)
            .titleBarMarginTop(findViewById<TitleBar>(R.id.titleBar))
            .statusBarDarkFont(false, 0.5f)
            .init()

        // ViewModelProvider(this) scopes the view model to this activity, so the same instance is
        // kept across configuration changes.
        viewModel = ViewModelProvider(this).get(DeleteAccountVerifyViewModel::class.java)


        bindEvents()
    }
}
