/*
 * Holds a pending camera permission request that ReportShareActivity's rationale can resume or
 * drop. The activity is held only weakly, so proceed and cancel do nothing once it has been
 * collected. proceed requests the camera again with the dispatcher's code 6, routing the result to
 * the camera branch.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ReportShareActivityShowCameraPermissionRequest(target: ReportShareActivity) : PermissionRequest {
    private val weakTarget: WeakReference<ReportShareActivity> = WeakReference<ReportShareActivity>(
        target
    )

    override fun proceed() {
        val target: ReportShareActivity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target,ReportShareActivityPermissionsDispatcher.getCameraPermissions(), ReportShareActivityPermissionsDispatcher.getShowCameraRequestCode())
    }
    override fun cancel() {
        val target: ReportShareActivity = weakTarget.get() ?: return
        target.showShareFailedToastCopy()

    }
}
