/*
 * Shows an app-update dialog built from its arguments bundle, and starts the download once the
 * storage permission is settled. onCreateView copies the url, the text, the version and the force
 * flag out of the arguments and records the shown version in StoreHelper, then bindViews wires the
 * close and update controls. The update button goes through downLoadApkWithPermissionCheck, which
 * calls back into downloadApk, showRationaleDialog or one of the denial messages. A forced update
 * hides the close icon and keeps the dialog open after the download starts.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.util.UpdateUtil
import cn.com.obdarix.shuxiaotong.netlib.SXTNetwork
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.checkNotificationsEnabled
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import org.greenrobot.eventbus.EventBus

import permissions.dispatcher.PermissionRequest

class UpdateFragment : DialogFragment() {

    /**
     * Makes checkNotificationsEnabled run only on the first update tap for this fragment instance;
     * a new instance starts false again.
     */
    private var notificationRequested = false

    /**
     * Read from arguments; when true the close icon is hidden and downloadApk leaves the dialog
     * open.
     */
    private var forceUpdate = false

    fun isNotificationRequested(): Boolean {
 return this.notificationRequested
}

fun setNotificationRequested(z: Boolean) {
 this.notificationRequested = z
}

    /**
     * These string fields stay "" unless onCreateView finds them in a non-null arguments bundle.
     */
    private var content = ""

    private var promptVersion = ""

    private var url = ""

    private var version = ""

    /**
     * Copies content and version into the views once, so it must run after onCreateView has read
     * the arguments; later changes to those fields are not shown.
     */
    fun bindViews(view: View) {
  
        val imageViewClose = view.findViewById<ImageView>(R.id.iv_update_close)
        imageViewClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@UpdateFragment.dismiss()
                // Subscribers on the default EventBus learn that the dialog was closed by the
                // user, after the dismiss has already been requested.
                EventBus.getDefault().post(SimpleEvent("update_fragment_closed", true))
            }
        })
        val textViewContent = view.findViewById<TextView>(R.id.tv_update_content)
        textViewContent.text = content

        val textViewUpdate = view.findViewById<TextView>(R.id.update_btn)
        textViewUpdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The permission flow starts before the notification check, so on the first tap
                // both run.
                this@UpdateFragment.downLoadApkWithPermissionCheck()

                if (!isNotificationRequested()) {
                    setNotificationRequested(true)
                    // Throws if the fragment is detached when the click arrives.
                    val context = getContext()!!
                    checkNotificationsEnabled(context)
                }
            }
        })
        val textViewVersion = view.findViewById<TextView>(R.id.tv_update_new_version)
        // A version of "2.1" displays as "V2.1"; an empty version displays "V".
        textViewVersion.text = "V" + version

        // Only hides the icon; its click listener stays attached.
        if (forceUpdate)
            view.findViewById<ImageView>(R.id.iv_update_close).visibility = View.GONE
    }

    /**
     * Reached from the permission dispatcher once write storage is granted. The toast is skipped
     * when there is no activity, and a forced update keeps the dialog on screen.
     */
    fun downloadApk() {
        UpdateUtil.downloadApk(url)
        activity?.let {
            IKBToast.show(it, "安装包后台下载中，请稍后……")
        }
        if (!this.forceUpdate) {
            this.dismiss()
        }
    }

/**
 * Used when the system request is denied but a rationale may still be shown, and when the
 * rationale dialog is cancelled.
 */
fun showPermissionDeniedMessage() {
 val context = activity
 if (context != null) {
  val ikbToast = IKBToast
  val string = context.getString(R.string.open_store_permisstion_tips)
  ikbToast.show(context, string)
 }
}

/**
 * Used when a denial comes back and the system no longer offers a rationale; it shows the same
 * tips string as showPermissionDeniedMessage.
 */
fun showNeverAskAgainMessage() {
 val context = activity
 if (context != null) {
  val ikbToast = IKBToast
  val string = context.getString(R.string.open_store_permisstion_tips)
  ikbToast.show(context, string)
 }
}

override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not dismiss; only the close icon or a non-forced
        // download does.
        this.isCancelable = false
        val view = inflater.inflate(R.layout.dialog_update, container, false)

        val bundle = arguments
        if (bundle != null) {
            url = bundle.getString("url", "")
            content = bundle.getString("content", "")
            version = bundle.getString("version", "")
            forceUpdate = bundle.getBoolean("forceUpdate", false)
            promptVersion = bundle.getString("promptVersion", "")
            // A forced update clears the saved value; otherwise it stores "T|3.2", where T is
            // SXTNetwork.currentTimestamp() and 3.2 is the promptVersion.
            if (forceUpdate) {
                StoreHelper.saveLastShowVersion(null)
            } else {
                StoreHelper.saveLastShowVersion("${SXTNetwork.currentTimestamp()}|${promptVersion}")
            }
        }

        bindViews(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        resumed = false
    }

    /**
     * Forwards to the two-argument extension in the dispatcher file; the permissions array is
     * dropped and only the code and the grant results are used.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
  onRequestPermissionsResult(requestCode, grantResults)
}

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()

        // Throws if there is no dialog window. Filling the width with a transparent background
        // leaves the visible shape to the inflated layout.
        val window = dialog?.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        // set in onResume, cleared in onDestroy
        private var resumed = false

        /**
         * This value is shared by every instance. It stays true from any onResume until an
         * onDestroy, because pausing does not clear it.
         */
        fun isResumed() = resumed
    }

 /**
  * Confirming calls request.proceed(), which asks the system for the permission; cancelling calls
  * request.cancel(), which shows the denied message.
  */
 fun showRationaleDialog(request: PermissionRequest) {
 val ikbDialog = IKBDialog
 val context = getContext()!!
 ikbDialog.showSimpleConfirmById(context, R.string.permission_rationale_write_storage,
  { request.proceed() },
  { request.cancel() })
}

}
