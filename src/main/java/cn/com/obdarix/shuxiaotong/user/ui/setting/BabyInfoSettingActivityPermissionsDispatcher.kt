/*
 * Same three-way permission gate as the floating dispatcher, but bound to BabyInfoSettingActivity
 * and its own toast methods. Gallery and camera actions run at once when granted, go through the
 * activity's rationale with a PermissionRequest, or prompt the system directly. The activity must
 * forward permission results here, where the request code selects the action or the toast.
 */
package cn.com.obdarix.shuxiaotong.user.ui.setting

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object BabyInfoSettingActivityPermissionsDispatcher {
    private val READ_EXTERNAL_STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    /**
     * Codes 3 and 4 differ from the floating dispatcher's 1 and 2, so each request code names one
     * permission flow.
     */
    private const val REQUEST_READ_EXTERNAL_STORAGE = 3

    fun readExternalStorageWithPermissionCheck(target: BabyInfoSettingActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
            // As in the floating dispatcher, storage leads to openGallery and camera leads to
            // openCamera.
            target.openGallery()
        } else {
            // Showing a rationale defers the system prompt until the activity calls proceed on the
            // request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
                target.showRationaleForReadExternalStorage(BabyInfoSettingActivityReadExternalStoragePermissionRequest(target))
            } else {
                ActivityCompat.requestPermissions(target, READ_EXTERNAL_STORAGE_PERMISSIONS, REQUEST_READ_EXTERNAL_STORAGE)
            }
        }
    }

    private val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")
    private const val REQUEST_SHOW_CAMERA = 4

    fun showCameraWithPermissionCheck(target: BabyInfoSettingActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *CAMERA_PERMISSIONS)) {
            target.openCamera()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, *CAMERA_PERMISSIONS)) {
                target.showRationaleForCamera(BabyInfoSettingActivityShowCameraPermissionRequest(target))
            } else {
                ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_SHOW_CAMERA)
            }
        }
    }

    /**
     * Request codes other than 3 and 4 are ignored.
     */
    fun onRequestPermissionsResult(target: BabyInfoSettingActivity, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_SHOW_CAMERA -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.openCamera()
                } else {
                    // No rationale after a denial usually means prompts are blocked, so the
                    // "Again" toast variant is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *CAMERA_PERMISSIONS)) {
                        target.showPromptToastAgain()
                    } else {
                        target.showPromptToast()
                    }
                }
            }
            REQUEST_READ_EXTERNAL_STORAGE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.openGallery()
                } else {
                    // The storage branch uses showAltToast and showAltToastAgain, matching what
                    // the storage request's cancel shows.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *READ_EXTERNAL_STORAGE_PERMISSIONS)) {
                        target.showAltToastAgain()
                    } else {
                        target.showAltToast()
                    }
                }
            }
        }
    }

    /**
     * These getters expose the private arrays and codes to the request classes, which reuse them
     * so results route to the right branch.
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
