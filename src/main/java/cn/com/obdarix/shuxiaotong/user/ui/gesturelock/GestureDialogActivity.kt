/*
 * Shows a gesture-lock dialog and reports its outcome once, through the EventCallback passed in
 * the launching intent, under the id injected by ARouter. Each finished gesture goes to
 * GestureDialogViewModel, and the activity reacts to its LiveData: toasts, a cleared or
 * error-state pattern view, or success. Success from either the gesture or the fingerprint dialog
 * reports "1"; a countdown timeout, or destruction with nothing sent, reports "0". While resumed,
 * a receiver for close-system-dialogs broadcasts closes the dialog on the home or recent-apps
 * keys.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.router.leaf.EventCallback
import cn.com.obdarix.shuxiaotong.support.gesturelockview.listener.OnGestureLockListener
import cn.com.obdarix.shuxiaotong.support.gesturelockview.painter.JDFinanceDialogPainter
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_gesture_dialog.*

@Route(path = "/user/gesture_dialog")
class GestureDialogActivity : FragmentActivity(), OnGestureLockListener {

    // Set on the first report, so later calls from the timer, onDestroy or the fingerprint
    // listener send nothing.
    private var callbackSent = false

    // Every result path goes through here, so at most one onEvent call is made per activity
    // instance.
    private fun sendCallback(result: String) {
        if (callbackSent) return
        callbackSent = true
        eventCallback?.onEvent(callBackId, result)
    }

    lateinit var viewModel: GestureDialogViewModel

    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) {
            IKBToast.show(this, getString(it))
        }
        // true means the gesture was long enough and is being checked, so the pattern is cleared;
        // false keeps it shown with showErrorStatus(400).
        viewModel.verifyResult.observe(this) {
            if (it) glv.clearView()
            else glv.showErrorStatus(400)
        }
        // Reached only when the encrypted gesture matched the stored password.
        viewModel.successEvent.observe(this) {
            sendCallback("1")
            finish()
        }
    }

    // Filled by ARouter.inject in onCreate and handed back unchanged as the first argument of
    // onEvent.
    @Autowired
    @JvmField
    var callBackId: String = ""
    private var eventCallback: EventCallback? = null

    private var timeout: String = "1"
    var countDownTimer: CountDownTimer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads callBackId.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_gesture_dialog)
        viewModel = ViewModelProvider(this).get(GestureDialogViewModel::class.java)
        observeViewModel()
        glv.setPainter(JDFinanceDialogPainter())
        glv.setGestureLockListener(this)
        // The stored password has to be loaded before the first gesture can be compared.
        viewModel.loadGesturePassword()

        val cb = intent.getSerializableExtra("callback")
        // Without a callback there is nowhere to report to; onDestroy's "0" then goes to a null
        // eventCallback and is dropped by the safe call.
        if (cb == null) {
            finish()
            return
        }
        eventCallback = cb as EventCallback
        timeout = intent.getStringExtra("time") ?: ""
        // A missing or empty "time" extra becomes "20", a 20 000 ms window.
        if (TextUtils.isEmpty(timeout)) {
            timeout = "20"
        }
        // A "time" extra that is not a number (the game may pass a text) also falls back to 20;
        // "5" gives 5 000 ms with one tick per second.
        countDownTimer = object : CountDownTimer((timeout.toLongOrNull() ?: 20L) * 1000, 1000) {
            // Time ran out without success, so the caller gets "0" before the dialog closes.
            override fun onFinish() {
                sendCallback("0")
                countDownTimer?.cancel()
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }
        countDownTimer?.start()

        setFinishOnTouchOutside(true)
        // The fingerprint dialog opens only when the stored fingerprint setting is on; the gesture
        // view stays usable underneath.
        if (StoreHelper.readFingerSet()) {showFingerPrintDialog()}
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        // Covers every exit without a result, such as a touch outside, MENU, a new intent or the
        // home key, and reports "0".
        if (!callbackSent) sendCallback("0")
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // MENU closes the dialog and returns false without passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            finish()
            // 拦截MENU按键
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A second launch closes the open dialog rather than reusing it.
        finish()
    }

    // The receiver is registered only between onResume and onPause.
    override fun onPause() {
        unregisterKeyWatch(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerKeyWatch(this)
    }

    class KeyWatch : BroadcastReceiver() {
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            var reason: String? = null
            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                reason = intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            }
            // Only the "homekey" and "recentapps" reasons close the dialog; other
            // close-system-dialogs broadcasts are ignored.
            if (SYSTEM_DIALOG_REASON_HOME_KEY == reason || SYSTEM_DIALOG_REASON_RECENT_APPS == reason) {
                Log.d("---------", "home")
                // Finishes only when the context passed in is this activity type.
                if (context is GestureDialogActivity) context.finish()
            }
        }
    }

    private var keyWatch: KeyWatch? = null
    fun unregisterKeyWatch(context: Context) {
        keyWatch?.apply {
            context.unregisterReceiver(this)
        }
    }

    fun registerKeyWatch(context: Context) {
        // A new receiver is created on every resume and replaces the reference to the one
        // unregistered in onPause.
        keyWatch = KeyWatch()
        val intent = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        context.registerReceiver(keyWatch, intent)
    }

    override fun onGestureComplete(result: String?) {
        viewModel.submitGesture(result)
    }

    override fun onGestureProgress(result: String?) {
    }

    override fun onGestureStart() {
    }

    fun showFingerPrintDialog() {
        FingerPrintDialogFragment.show(supportFragmentManager, "fingerPrint", Bundle().apply {
            putBoolean("argument1",false)
            putInt("jumpType", 0)
        }).setOnResultListener {
            // Only a true result counts as success; any other result leaves the gesture dialog
            // open.
            if (it!!){
                sendCallback("1")
                finish()
            }
        }
    }
}
