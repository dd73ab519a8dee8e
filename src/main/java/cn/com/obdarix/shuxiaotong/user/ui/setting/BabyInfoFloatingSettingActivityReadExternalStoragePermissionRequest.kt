/*
 * Lets the floating settings activity's storage rationale resume or abandon the permission flow.
 * proceed re-issues the system request with the dispatcher's storage permissions and code, and
 * cancel shows the notice toast.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class BabyInfoFloatingSettingActivityReadExternalStoragePermissionRequest(target: BabyInfoFloatingSettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BabyInfoFloatingSettingActivity> = WeakReference(target)

    override fun proceed() {
        // The weak reference keeps a pending rationale from holding a finished activity alive;
        // once it is cleared, proceed and cancel silently do nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, BabyInfoFloatingSettingActivityPermissionsDispatcher.getReadExternalStoragePermissions(), BabyInfoFloatingSettingActivityPermissionsDispatcher.getReadExternalStorageRequestCode())
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showNoticeToast()
    }
}
