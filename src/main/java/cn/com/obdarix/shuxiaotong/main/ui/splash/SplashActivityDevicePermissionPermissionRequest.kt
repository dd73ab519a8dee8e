/*
 * Lets the rationale step resume or drop the device permission request; it holds the splash
 * activity weakly, so it does not keep that activity from being collected.
 */
package cn.com.obdarix.shuxiaotong.main.ui.splash

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class SplashActivityDevicePermissionPermissionRequest(target: SplashActivity) : PermissionRequest {
    private val weakTarget: WeakReference<SplashActivity> = WeakReference(target)

    override fun proceed() {
        // Once the activity has been collected, both calls do nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, getDevicePermissions(), getDevicePermissionRequestCode())
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onDevicePermissionDenied()
    }
}
