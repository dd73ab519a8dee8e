/*
 * Lets the user set a login password and then moves on to the main screen. The fromType launch
 * extra picks the mode: with 0 the back key is ignored and the skip link and tips stay visible,
 * otherwise the title icon stays usable and skip and tips are hidden. Typed text is copied into
 * the view model's password, confirm asks the view model to submit it, and the activity shows its
 * messages as toasts and reacts to its success event.
 */
package cn.com.obdarix.shuxiaotong.user.ui.resetpassword

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.getUserService
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMain
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/set_password")
class LoginPasswordSettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate just before bindEvents, which reads it at once, so it must not be
     * touched earlier.
     */
    lateinit var viewModel: LoginPasswordSettingViewModel

    @JvmField
    @Autowired
    var fromType = 0

    /**
     * With fromType 0 back presses are swallowed, so the screen can only be left through confirm
     * or skip.
     */
    override fun onBackPressed() {
        if (fromType != 0){
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password_setting)
        ARouter.getInstance().inject(this)
        // Reads the extra again after injection: a missing extra or a null intent leaves fromType
        // at 0, the mode without back navigation.
        fromType = intent?.getIntExtra("fromType", 0)?:0
        if (fromType == 0){
            val titleBar = findViewById<TitleBar>(R.id.titleBar)
            val imageLeft: ImageView = titleBar.findViewById(R.id.ivTitleIcon)
            // INVISIBLE rather than GONE, so the icon still takes up its space in the title bar
            // but cannot be seen.
            imageLeft.visibility = View.INVISIBLE
        }else{
            val skipLeft = findViewById<TextView>(R.id.tv_skip)
            skipLeft.visibility = View.GONE
            val tvTips = findViewById<TextView>(R.id.tv_tips)
            tvTips.visibility = View.GONE
        }

        viewModel = ViewModelProvider(this).get(LoginPasswordSettingViewModel::class.java)
        bindEvents()
    }

    private fun bindEvents() {
        viewModel.message.observe(this, Observer {
            IKBToast.show(this, it ?: "")
        })

        viewModel.messageRes.observe(this, Observer {
            IKBToast.show(this, getString(it))
        })

        // After success the password prompt is turned off; fromType 0 goes straight on, otherwise
        // the session is logged out and the index opens only after a fresh login.
        viewModel.successEvent.observe(this, Observer {
            IKBToast.show(this, "密码设置成功")
            StoreHelper.updatePwdSetShow(false)
            val service = getUserService()
            if (fromType==0) {
                // Main opens first and finish follows, so no empty back stack is shown in between.
                navigateToMain()
                finish()
            } else {
                service.logout(true)
                // This activity is not finished on this branch; the main screen opens only from
                // the login callback.
                service.login {
                    navigateToMain()
                }
            }
        })

        val editText: EditText = findViewById(R.id.et_pwd)
        editText.addTextChangedListener(object : android.text.TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit overwrites password, so submitPassword reads the latest text without
                // touching the view.
                viewModel.password.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Skipping clears the prompt flag just as a successful fromType 0 submit does, so the
        // prompt is not shown again.
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            StoreHelper.updatePwdSetShow(false)
            navigateToMain()
            finish()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            viewModel.submitPassword(this)
        }
    }
}
