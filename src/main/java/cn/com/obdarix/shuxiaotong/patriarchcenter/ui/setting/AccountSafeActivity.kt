/*
 * Builds the account-security settings screen: rows open the gesture, login-password and
 * account-deletion pages, and the phone row runs a verify-then-bind dialog chain that refreshes
 * the masked number. A fingerprint switch starts from the view model's stored flag and writes back
 * to it through the view model. onCreate must inflate the binding and attach the view model before
 * calling initView, because initView reads the binding.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityAccountSafeBinding
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToDeleteAccount
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToResetGesture
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToSetPassword
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.utils.PhoneUtils
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.FingerPrintDialogFragment
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/setting/accountsafe")
class AccountSafeActivity : BaseActivity() {

    lateinit var databinding: ActivityAccountSafeBinding
    /**
     * Created on first access, which happens when onCreate assigns it to the binding;
     * ViewModelProvider scopes it to this activity so it outlives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AccountSafeViewModel::class.java]
    }

    fun initView() {
        findViewById<RelativeLayout>(R.id.ll_account_safe_change_gesture_pwd).setOnClickListener {
            navigateToResetGesture(0)
        }

        findViewById<RelativeLayout>(R.id.ll_account_safe_change_login_pwd).setOnClickListener {
            navigateToSetPassword(1)
        }

        findViewById<TitleBar>(R.id.tb_account_safe).setLeftIconClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.ll_account_safe_delete).setOnClickListener {
            navigateToDeleteAccount()
        }

        // The label is filled only when a logged-in user with a non-null phone exists; otherwise
        // the layout's own text stays.
        StoreHelper.loginUserLiveData.value?.phone?.let {
            findViewById<TextView>(R.id.tv_account_safe_phone).text = PhoneUtils.maskPhone(
                it
            )
        }

        // Verify the current account first, then bind the new phone number
        findViewById<LinearLayout>(R.id.ll_account_safe_verify_phone).setOnClickListener {

            var bundle = Bundle()
            bundle.putString("argument1", StoreHelper.loginUserLiveData.value?.phone)
            // The bind dialog opens only after the verify dialog's listener fires, and its
            // listener receives the new number, which is masked and shown in place of the old one.
            VerifyAccountFragment.newInstance(
                supportFragmentManager,
                "verifyAccount",
                bundle
            )
                .setListener {
                    BindNewPhoneFragment.show(supportFragmentManager, "bindNewPhone")
                        .setListener {
                            findViewById<TextView>(R.id.tv_account_safe_phone).text =
                                PhoneUtils.maskPhone(
                                    it
                                )
                        }
                }

        }

        // Set before the listener is attached, so the initial value does not trigger a save or the
        // dialog.
        databinding.fingerprintSwitch.isChecked = viewModel.isFingerprintSet()
        databinding.fingerprintSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                val bundle = Bundle()
                bundle.putBoolean("argument1", true)
                FingerPrintDialogFragment.show(
                    supportFragmentManager,
                    "fingerPrint",
                    bundle
                ).setOnResultListener { result ->
                    databinding.fingerprintSwitch.isChecked = result!!
                    viewModel.setFingerprintEnabled(result)
                }
            } else {
                viewModel.setFingerprintEnabled(false)
            }
        }

        databinding.pushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads the lateinit binding and would otherwise throw.
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_account_safe)
        databinding.lifecycleOwner = this
        databinding.viewModel = viewModel
        initView()
    }
}
