/*
 * Holds the settings activity weakly while its storage rationale is shown. proceed repeats the
 * system request with code 3, and cancel shows the alt toast.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class BabyInfoSettingActivityReadExternalStoragePermissionRequest(target: BabyInfoSettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BabyInfoSettingActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity has been collected, the request is dropped and no callback follows.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, BabyInfoSettingActivityPermissionsDispatcher.getReadExternalStoragePermissions(), BabyInfoSettingActivityPermissionsDispatcher.getReadExternalStorageRequestCode())
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showAltToast()
    }
}
