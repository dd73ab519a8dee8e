/*
 * Lets the floating settings activity's camera rationale resume or abandon the flow. proceed
 * re-asks for the camera with the dispatcher's code, so the answer lands in its camera branch, and
 * cancel shows the input tip toast.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class BabyInfoFloatingSettingActivityShowCameraPermissionRequest(target: BabyInfoFloatingSettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BabyInfoFloatingSettingActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, BabyInfoFloatingSettingActivityPermissionsDispatcher.getCameraPermissions(), BabyInfoFloatingSettingActivityPermissionsDispatcher.getShowCameraRequestCode())
    }

    override fun cancel() {
        // A cancelled rationale gets the same plain toast as a denial whose rationale flag is
        // still true.
        val target = weakTarget.get() ?: return
        target.showInputTipToast()
    }
}
