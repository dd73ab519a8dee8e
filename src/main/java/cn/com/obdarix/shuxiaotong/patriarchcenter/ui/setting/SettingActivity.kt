/*
 * Settings screen showing cache size, an unread-feedback marker, a sound switch, logout, and links
 * to the agreement and privacy policy. SettingViewModel state reaches the views through LiveData
 * observers and data binding. Clicks go back to the ViewModel, and destructive actions go through
 * a confirm dialog first. onResume refreshes the cache size and feedback state each time the
 * screen comes back.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.SettingActivityBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/patriarch/setting")
class SettingActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(SettingViewModel::class.java)
    }

    lateinit var binding: SettingActivityBinding

    /**
     * Taken when the activity object is constructed, and used only by isJustCreated.
     */
    private val createdTime = System.currentTimeMillis()




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        initData()

    }

    /**
     * True within 500 ms of construction. A logged-out value delivered at 300 ms is ignored, but
     * one delivered at 800 ms closes the screen. This keeps a value that is already held, and
     * replayed when the observer first becomes active, from closing the screen at once.
     */
    private fun isJustCreated(): Boolean{
        return System.currentTimeMillis() - createdTime < 500
    }

    /**
     * Runs on every return to this screen, not only the first, so changes made elsewhere show up
     * here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCacheSize(applicationContext)

        viewModel.checkFeedback()
    }



    private fun initData() {

        binding = DataBindingUtil.setContentView(this, R.layout.setting_activity)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.titleBar.setLeftIconClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.rlClearCache).setOnClickListener {
            clearCache()
        }


        findViewById<TextView>(R.id.tvLoginOut).setOnClickListener {
            IKBDialog.showSimpleConfirmById(this, R.string.confirm, {
                // binding.viewModel is the same instance assigned above, so this logs out through
                // the shared ViewModel.
                binding.viewModel!!.loginOut(application)
            })
        }


        val switchCtrl = binding.toggleSwitch
        // The initial state comes from the stored preference, not from the ViewModel.
        switchCtrl.isChecked = StoreHelper.isSoundEnabled()


        viewModel.messageText.observe(this, androidx.lifecycle.Observer { message ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        })

        viewModel.loggedOut.observe(this, androidx.lifecycle.Observer { loggedOut ->
            if (loggedOut!! && !isJustCreated()) {
                IKBToast.show(this, "账号已退出")
                finish()
            }
        })

        // GONE rather than INVISIBLE, so the hidden marker takes no space in the row.
        viewModel.hasUnreadFeedback.observe(this, androidx.lifecycle.Observer { enabled ->
            findViewById<TextView>(R.id.tv_setting_unread).setVisibility(
                if (enabled!!) View.VISIBLE else View.GONE
            )
        })

        // The span offsets below depend on this exact text. The first title takes indices 0 to 8,
        // the separator sits at 9 and is neither coloured nor clickable, and the second title
        // takes 10 to 15. Editing the text means updating all four ranges.
        val spannableString = SpannableString("《书小童用户协议》|《隐私政策》")

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#0B88C3")),
            0,
            9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#0B88C3")),
            10,
            16,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Overriding updateDrawState without calling super keeps the foreground colour span
        // instead of the default link colour and removes the underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        findViewById<TextView>(R.id.tv_policy_agreement).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_policy_agreement).text = spannableString
    }

    /**
     * The cache is cleared only after the user confirms in the dialog.
     */
    private fun clearCache() {
        IKBDialog.showSimpleConfirmById(this, R.string.clean_up_cache, {
            viewModel.clearCache(applicationContext)
        })

    }


}
