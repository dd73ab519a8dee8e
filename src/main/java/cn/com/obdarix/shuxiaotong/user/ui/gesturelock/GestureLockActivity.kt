/*
 * Runs the gesture-lock screen, which either checks a drawn pattern against the saved one or sets
 * a new one. The ARouter arguments are injected first and then drive the rest. A
 * `GestureLockViewModel` makes every decision and sends it back through the LiveData observers
 * wired in `bindEvents`. The activity only forwards finished gestures to `onPasswordInput` and
 * renders what comes back: hints, toasts, shake or reset of `glv`, the loading layer, the forgot
 * dialog, and navigation once unlocked. `onNewIntent` reapplies the mode when the screen is
 * reused.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToMain
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToResetGesture
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToPatriarchControl
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.gesturelockview.listener.OnGestureLockListener
import cn.com.obdarix.shuxiaotong.support.gesturelockview.painter.JDFinancePainter
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_gesture_lock.*

/**
 * 手势密码：校验或设置。注册密码流程由 ViewModel 管理，Activity 仅负责 UI 事件。
 */
@Route(path = "/user/gesture_lock")
class GestureLockActivity : BaseActivity(), OnGestureLockListener {

    private lateinit var viewModel: GestureLockViewModel

    @Autowired
    @JvmField
    var resetPwd: Boolean? = false

    @Autowired
    @JvmField
    var openFingerPrint: Boolean? = false

    @Autowired
    @JvmField
    var jumpType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any read of `resetPwd`, `openFingerPrint` or `jumpType`;
        // without it they keep their field defaults.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_gesture_lock)

        // The ViewModel must exist before `bindEvents`, because every observer there reads from
        // it.
        viewModel = ViewModelProvider(this)[GestureLockViewModel::class.java]
        bindEvents()

        glv.setPainter(JDFinancePainter())
        glv.setGestureLockListener(this)

        // In reset mode the saved password is never loaded, so it stays null and every gesture
        // goes down the ViewModel's setup path.
        if (resetPwd!!) {
            tv_hint.text = getString(R.string.user_gesture_lock_hint_register)
        } else {
            viewModel.loadSavedPassword()
        }
        viewModel.resetMode = resetPwd
        // LiveData delivers to these observers only once the activity is started, so a
        // `noSavedPassword` value of true set by `loadSavedPassword` still turns the link
        // INVISIBLE after this call.
        refreshResetPwdVisibility()

        if (openFingerPrint!!) showFingerPrintDialog()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity is reused with a new intent, so the extras are reread here; a missing
        // jumpType falls back to 1, the route to the index (Mine tab).
        resetPwd = intent?.getBooleanExtra("resetPwd", false)
        jumpType = intent?.getIntExtra("jumpType", 1) ?: 1
        if (resetPwd!!) {
            tv_hint.text = getString(R.string.user_gesture_lock_hint_register)
            // Clearing the saved password sends the next gestures to setup instead of
            // verification.
            viewModel.savedPassword = ""
        }
        viewModel.resetMode = resetPwd
        refreshResetPwdVisibility()
    }

    private fun bindEvents() {
        viewModel.toastResId.observe(this) { IKBToast.show(this, getString(it!!)) }
        viewModel.toastText.observe(this) { IKBToast.show(this, it.orEmpty()) }
        viewModel.loading.observe(this) { loading_layout.visibility = if (it!!) View.VISIBLE else View.GONE }
        viewModel.hintResId.observe(this) { tv_hint.setText(it!!) }
        // False arrives on a network error and on every input of at least four points, so an
        // accepted or rejected-but-long pattern calls reset rather than shake.
        viewModel.shakeError.observe(this) { error -> if (error!!) glv.shake() else glv.reset(400) }
        viewModel.forgetPwdEvent.observe(this) {
            IKBDialog.showSimpleConfirmById(
                this,
                R.string.user_gesture_lock_forget_dialog_msg,
                { navigateToResetGesture(jumpType); finish() },
                null,
                R.string.common_confirm,
                R.string.common_cancel
            )
        }
        // This fires after a successful verification and after a new password is stored on the
        // server.
        viewModel.finishEvent.observe(this) {
            routeAfterUnlock()
        }
        viewModel.noSavedPassword.observe(this) {
            tv_reset_pwd.visibility = if (it!!) View.INVISIBLE else View.VISIBLE
        }

        titleBar.setLeftIconClickListener { finish() }
        tv_reset_pwd.visibility = if (resetPwd!!) View.GONE else View.VISIBLE
        // The click goes through the ViewModel event, so the confirm dialog is always shown by the
        // observer above.
        tv_reset_pwd.setOnClickListener { viewModel.forgetPwdEvent.call() }
    }

    private fun routeAfterUnlock() {
        // jumpType 1 opens the Mine tab, 2 opens parental control, and any other value only closes
        // this screen.
        when (jumpType) {
            1 -> navigateToMain(2)
            2 -> navigateToPatriarchControl()
            else -> {}
        }
        finish()
    }

    fun showFingerPrintDialog() {
        val bundle = Bundle()
        bundle.putBoolean("argument1", false)
        FingerPrintDialogFragment.show(supportFragmentManager, "fingerPrint", bundle)
            .setOnResultListener { if (it) routeAfterUnlock() }
    }

    fun refreshResetPwdVisibility() {
        // This reads the ViewModel's copy of the mode, so it must run after `resetMode` is
        // assigned.
        tv_reset_pwd.visibility = if (viewModel.resetMode!!) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onGestureComplete(result: String?) {
        // The string from `glv` is passed on unchanged; progress and start callbacks are ignored.
        viewModel.onPasswordInput(result)
    }

    override fun onGestureProgress(progress: String?) {}
    override fun onGestureStart() {}
}
