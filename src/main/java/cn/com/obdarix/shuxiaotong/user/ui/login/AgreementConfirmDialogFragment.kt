/*
 * Shows a login agreement dialog that cannot be cancelled and reports the user's choice through a
 * callback handed to show. The callback is stored before the fragment is shown and read back when
 * either button is tapped. Accepting also records confirmation in StoreHelper first. Once the view
 * exists, the prompt text is built with two coloured, clickable ranges that each open a document
 * in a browser.
 */
package cn.com.obdarix.shuxiaotong.user.ui.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import org.jetbrains.anko.dip

class AgreementConfirmDialogFragment : DialogFragment() {

    /**
     * Kept only in memory, so it stays null if the system recreates the fragment without this
     * class's show; taps then just dismiss.
     */
    private var callback : ((Boolean) -> Unit)? = null

    /**
     * Stores the callback before showing, so it is in place by the time the buttons are wired.
     */
    fun show(manager: FragmentManager, tag: String?, callback: (Boolean) -> Unit) {
        this.callback = callback
        show(manager, tag)
    }

    fun currentCallback() = callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs here because a window feature must be requested before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_login_argeement, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the dialog window exists only after show; the width is
        // 348 dp converted to pixels.
        val window = dialog!!.window!!

        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = context!!.dip(348)

        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAgreementAgree()

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            // Declining passes false and records nothing.
            currentCallback()?.invoke(false)
        }

        requireView().findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            dismiss()
            // Confirmation is saved before the callback runs, so the caller can already read it.
            StoreHelper.setAgreementConfirmed()
            currentCallback()?.invoke(true)
        }
    }

    private fun setAgreementAgree() {

        val string = SpannableString("登录即代表您同意《书小童用户协议》《隐私政策》")

        // Offsets are UTF-16 indices: 8 to 17 covers the first bracketed title, brackets included,
        // and 17 to 23 the second; any change to the text must update all four ranges.
        string.setSpan(ForegroundColorSpan(Color.parseColor("#4a8edc")), 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor("#4a8edc")), 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {//在这里面添加单击该文字后的动作
                navigateToBrowser("http://feeds.example/feeddetail?id=137&isClose=close", "", false, true)
            }

            // Not calling super skips the default link colour, so the ForegroundColorSpan colour
            // stays.
            override fun updateDrawState(ds: TextPaint) {//修改文字显示的样式
                ds.isUnderlineText = false //去除超链接的下划线
                ds.bgColor = Color.TRANSPARENT
            }
        }, 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {//在这里面添加单击该文字后的动作
                navigateToBrowser("http://feeds.example/feeddetail?id=138&isClose=close", "", false, true)
            }

            override fun updateDrawState(ds: TextPaint) {//修改文字显示的样式
                ds.isUnderlineText = false //去除超链接的下划线
                ds.bgColor = Color.TRANSPARENT
            }
        }, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans never receive taps.
        requireView().findViewById<TextView>(R.id.tv_agreement_enter).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_agreement_enter).text = string
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
