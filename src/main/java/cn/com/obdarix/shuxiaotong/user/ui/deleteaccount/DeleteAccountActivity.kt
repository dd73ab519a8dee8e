/*
 * Shows the account-deletion notice screen. onCreate sets the layout and status bar, then
 * bindEvents wires the back icon and the cancel and confirm buttons, and bindAgreementText turns
 * the agreement title in the consent line into a coloured, tappable link. Confirm moves on to the
 * verification route only when the checkbox is ticked, and then closes this screen. Otherwise it
 * shows a toast asking the user to tick the agreement.
 */
package cn.com.obdarix.shuxiaotong.user.ui.deleteaccount

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToDeleteAccountVerify
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.title.TitleBar
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Route(path = "/user/delete_account")
class DeleteAccountActivity : BaseActivity() {


    /**
     * Every handler here looks up its view with findViewById, so this must run after
     * setContentView in onCreate.
     */
    private fun bindEvents() {
        findViewById<TitleBar>(R.id.titleBar).setLeftIconClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // The checkbox is read when the button is tapped, so the handler always sees
                    // its current state.
                    if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        navigateToDeleteAccountVerify()
                        // Finishing after navigating removes this screen from the back stack, so
                        // back from the verify screen does not return here.
                        finish()
                    }else {
                        IKBToast.show(this@DeleteAccountActivity, "请勾选阅读并同意《乐学宝账号注销协议》")
                    }
                    // The tracking call sits outside the if/else, so both the accepted and the
                    // rejected taps are recorded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

        findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

    }

    private fun bindAgreementText() {
        // Both spans cover 8 to 19. Characters 0–6 are the lead-in, 7 is the space, 8 is the
        // opening title mark and 18 the closing one. The end of 18+1 = 19 is exclusive, so the
        // range is the whole title, and 19 is also the string length.
        val spanText = SpannableString("我已阅读并同意 《乐学宝账号注销协议》").apply {
            // 设置字体颜色
            setSpan(
                ForegroundColorSpan(Color.parseColor("#4a8edc")),
                8,18+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置ClickableSpan，点击协议文字部分进行跳转
            setSpan(object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    openAgreement()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
                // Drops the default underline and highlight, so the link differs from the rest of
                // the line only by the colour span.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }, 8, 18+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it would never
        // reach onClick.
        findViewById<TextView>(R.id.tv_confirm_content).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_confirm_content).text = spanText
    }

    /**
     * Opens the agreement page in the in-app browser through the router, with fixed arguments.
     */
    fun openAgreement() {

        navigateToBrowser("http://k12.example/feeddetail?id=142&isClose=close", "", false, true)
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_status_bar)
            .titleBarMarginTop(findViewById<TitleBar>(R.id.titleBar))
            .statusBarDarkFont(false, 0.5f)
            .init()

        // bindAgreementText runs after setContentView, which it needs for tv_confirm_content to be
        // found.
        bindEvents()
        bindAgreementText()

    }
}
