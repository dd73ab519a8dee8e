/*
 * Gates the floating settings screen's gallery and camera actions behind Android runtime
 * permission checks using the PermissionsDispatcher helpers. Each ...WithPermissionCheck call does
 * one of three things: it runs the action at once if the permission is already held, hands a
 * PermissionRequest object to the activity's rationale method, or asks the system directly. The
 * activity must forward its onRequestPermissionsResult callback here so the request code can route
 * the user's answer back to the matching action or toast. The getters let the PermissionRequest
 * classes repeat the same system request after a rationale is accepted.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object BabyInfoFloatingSettingActivityPermissionsDispatcher {
    private val READ_EXTERNAL_STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    /**
     * Request code 1 separates storage results from camera results (code 2) in
     * onRequestPermissionsResult, so the two codes must stay distinct.
     */
    private const val REQUEST_READ_EXTERNAL_STORAGE = 1

    fun readExternalStorageWithPermissionCheck(target: BabyInfoFloatingSettingActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
            // A granted storage permission leads to openGallery, and a granted camera permission
            // leads to openCamera; the result handler mirrors this pairing.
            target.openGallery()
        } else {
            // When a rationale is warranted, usually after an earlier denial, the activity decides
            // through the request object whether to proceed or cancel instead of being prompted
            // right away.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
                target.showRationaleForReadExternalStorage(BabyInfoFloatingSettingActivityReadExternalStoragePermissionRequest(target))
            } else {
                ActivityCompat.requestPermissions(target, READ_EXTERNAL_STORAGE_PERMISSIONS, REQUEST_READ_EXTERNAL_STORAGE)
            }
        }
    }

    private val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")
    private const val REQUEST_SHOW_CAMERA = 2

    fun showCameraWithPermissionCheck(target: BabyInfoFloatingSettingActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *CAMERA_PERMISSIONS)) {
            target.openCamera()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, *CAMERA_PERMISSIONS)) {
                target.showRationaleForCamera(BabyInfoFloatingSettingActivityShowCameraPermissionRequest(target))
            } else {
                ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_SHOW_CAMERA)
            }
        }
    }

    /**
     * Codes other than the two defined here fall through the when and are ignored.
     */
    fun onRequestPermissionsResult(target: BabyInfoFloatingSettingActivity, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_SHOW_CAMERA -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.openCamera()
                } else {
                    // After a denial, a false rationale flag usually means the user blocked
                    // further prompts, so the "Repeat" toast is shown instead of the plain one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *CAMERA_PERMISSIONS)) {
                        target.showInputTipToastRepeat()
                    } else {
                        target.showInputTipToast()
                    }
                }
            }
            REQUEST_READ_EXTERNAL_STORAGE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.openGallery()
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
                        target.showNoticeToastRepeat()
                    } else {
                        target.showNoticeToast()
                    }
                }
            }
        }
    }

    /**
     * Returns the same array instance as the private field, so callers must not modify it.
     */
    fun getReadExternalStoragePermissions(): Array<String> {
        return READ_EXTERNAL_STORAGE_PERMISSIONS
    }

    fun getReadExternalStorageRequestCode(): Int {
        return REQUEST_READ_EXTERNAL_STORAGE
    }

    fun getCameraPermissions(): Array<String> {
        return CAMERA_PERMISSIONS
    }

    fun getShowCameraRequestCode(): Int {
        return REQUEST_SHOW_CAMERA
    }
}
