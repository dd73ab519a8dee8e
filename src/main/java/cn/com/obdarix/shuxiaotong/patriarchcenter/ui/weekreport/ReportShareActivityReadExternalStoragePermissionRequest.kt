/*
 * Holds a pending storage permission request that ReportShareActivity's rationale can resume or
 * drop. The activity is held only weakly, so proceed and cancel silently do nothing once it is
 * gone. proceed asks again with the dispatcher's storage permission and code, so the answer
 * returns to the dispatcher's storage branch.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ReportShareActivityReadExternalStoragePermissionRequest(target: ReportShareActivity) : PermissionRequest {
    private val weakTarget: WeakReference<ReportShareActivity> = WeakReference<ReportShareActivity>(
        target
    )

    override fun proceed() {
        val target: ReportShareActivity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target,ReportShareActivityPermissionsDispatcher.getReadExternalStoragePermissions(), ReportShareActivityPermissionsDispatcher.getReadStorageRequestCode())
    }
    override fun cancel() {
        // Declining the rationale shows the same toast as a denial that would still allow a
        // rationale.
        val target: ReportShareActivity = weakTarget.get() ?: return
        target.showShareFailedToastCopy()
    }
}
