/*
 * Runs the device permission flow for the splash activity. The check call either runs
 * devicePermission at once, shows a rationale with a request object that can retry, or asks the
 * system directly. The activity has to pass its permission results to onRequestPermissionsResult,
 * which matches the request code and routes to devicePermission or onDevicePermissionDenied.
 */
package cn.com.obdarix.shuxiaotong.main.ui.splash

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val devicePermissionRequestCode = 7

private val devicePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

fun getDevicePermissions() = devicePermissions

fun getDevicePermissionRequestCode() = devicePermissionRequestCode

fun SplashActivity.devicePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *devicePermissions)) {
        devicePermission()
        return
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *devicePermissions)) {
        showRationaleForDevicePermission(SplashActivityDevicePermissionPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, devicePermissions, devicePermissionRequestCode)
    }
}

fun SplashActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray){
    when (requestCode) {
        // Other request codes are ignored.
        devicePermissionRequestCode -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                devicePermission()
            } else {
                onDevicePermissionDenied()
            }
        }
    }
}
