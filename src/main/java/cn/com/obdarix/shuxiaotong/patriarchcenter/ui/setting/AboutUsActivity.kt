/*
 * Builds the about screen, which binds AboutUsViewModel to the layout and reacts to three of its
 * LiveData values. A message shows a toast, the new-version flag toggles a badge, and an update
 * model opens an UpdateFragment dialog. The ViewModel checks for updates once when it is created.
 * Only the user's check request fills the update value, so the dialog appears only after that tap.
 * The agreement line at the bottom is a single TextView that holds two clickable spans, and each
 * span opens its page through the view model.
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
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityAboutUsBinding
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Route(path = "/setting/aboutus")
class AboutUsActivity: BaseActivity() {

    /**
     * Because the ViewModel survives recreation, the silent update check in its init block runs
     * once per activity scope, not on every rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AboutUsViewModel::class.java)
    }

    lateinit var binding:ActivityAboutUsBinding

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        initViews()
    }

    fun initViews() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        findViewById<TitleBar>(R.id.titleBar).setLeftIconClickListener {
            finish()
        }

        viewModel.getMessageLiveData().observe(this, object: Observer<String> {
            override fun onChanged(t: String?) {
                // The error message from a user-started check is shown as a toast. A null value
                // would throw here.
                IKBToast.show(this@AboutUsActivity, t!!.toString())
            }
        })

        viewModel.getNewVersionLiveData().observe(this, object: Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (t!!) {
                    findViewById<TextView>(R.id.tv_about_new).visibility = (View.VISIBLE)
                } else {
                    // INVISIBLE keeps the badge's space in the layout, so the text around it does
                    // not shift when the flag changes.
                    findViewById<TextView>(R.id.tv_about_new).visibility = (View.INVISIBLE)
                }
            }
        })

        viewModel.getUpdateLiveData().observe(this, object: Observer<UpdateModel?> {
            override fun onChanged(t: UpdateModel?) {

                // Nothing new is shown while UpdateFragment.isResumed() reports true.
                if (UpdateFragment.isResumed()) { return }

                // The dialog receives a fixed download address, plus the description, version and
                // prompt version taken from the model.
                if (t != null) {
                    UpdateFragment().apply {
                        arguments = Bundle().apply {
                            putString("url", "http://service.example/api/download")
                            putString("content", t.description)
                            putString("version", t.version)
                            putString("promptVersion", t.promptVersion)
                        }
                        show(supportFragmentManager, "checkupdate")
                    }
                }
            }
        })

        // The text is 16 characters long. Indices 0 to 8 are the first bracketed title, index 9 is
        // the "|" separator, and 10 to 15 are the second title. With exclusive ends, the ranges
        // 0–9 and 10–16 colour and link each title but leave the separator plain.
        val spannable = SpannableString("《书小童用户协议》|《隐私政策》")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0B88C3")), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0B88C3")), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on the first title opens the user agreement and then records the click for
        // analytics.
        spannable.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                viewModel.openUserAgreement()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                //设置下划线
                ds.isUnderlineText = false
            }
        }, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on the second title opens the privacy policy in the same way.
        spannable.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                viewModel.openPrivacyPolicy()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                //设置下划线
                ds.isUnderlineText = false
            }
        }, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans, so
        // neither title would respond.
        findViewById<TextView>(R.id.tv_policy_and_agreement).movementMethod = (LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tv_policy_and_agreement).text = spannable
    }
}
