/*
 * Holds the settings activity weakly while its camera rationale is shown. proceed repeats the
 * camera request with code 4, and cancel shows the prompt toast.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class BabyInfoSettingActivityShowCameraPermissionRequest(target: BabyInfoSettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BabyInfoSettingActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, BabyInfoSettingActivityPermissionsDispatcher.getCameraPermissions(), BabyInfoSettingActivityPermissionsDispatcher.getShowCameraRequestCode())
    }

    override fun cancel() {
        // The early return makes a cancel after the activity is gone a no-op.
        val target = weakTarget.get() ?: return
        target.showPromptToast()
    }
}
