/*
 * Puts opening the gallery and the camera behind runtime permission checks for
 * ReportShareActivity. Each ...WithPermissionCheck method runs its action at once if the
 * permission is already held. Otherwise it either hands the activity a request object so it can
 * show a rationale first, or it asks the system directly. The system's answer must be forwarded by
 * the activity to onRequestPermissionsResult, which matches it by request code to the same action
 * or to one of two failure toasts. The getters let the request classes reuse the same permission
 * arrays and codes.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object ReportShareActivityPermissionsDispatcher {
    /**
     * Codes 5 and 6 are how onRequestPermissionsResult tells the storage and camera flows apart;
     * the request classes read them through the getters so both paths send the same value.
     */
    private val REQUEST_READEXTERNALSTORAGE: Int = 5
    private val PERMISSION_READEXTERNALSTORAGE: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    private val REQUEST_SHOWCAMERA: Int = 6
    private val PERMISSION_SHOWCAMERA: Array<String> = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun getReadExternalStoragePermissions(): Array<String> {
        return PERMISSION_READEXTERNALSTORAGE
    }

    @JvmStatic
    fun getCameraPermissions(): Array<String> {
        return PERMISSION_SHOWCAMERA
    }

    @JvmStatic
    fun getReadStorageRequestCode(): Int {
        return REQUEST_READEXTERNALSTORAGE
    }

    @JvmStatic
    fun getShowCameraRequestCode(): Int {
        return REQUEST_SHOWCAMERA
    }

    @JvmStatic
    fun readExternalStorageWithPermissionCheck(target: ReportShareActivity): Unit {
        if(PermissionUtils.hasSelfPermissions(target,*PERMISSION_READEXTERNALSTORAGE))
        {
            target.openGallery()
        } else
        {
            // The rationale path does not request anything yet; the request object's proceed later
            // calls requestPermissions with this same code, so the answer still lands in the
            // storage branch below.
            if(PermissionUtils.shouldShowRequestPermissionRationale(target,*PERMISSION_READEXTERNALSTORAGE)){
                target.showRationaleForReadExternalStorage(
                    ReportShareActivityReadExternalStoragePermissionRequest(
                        target
                    )
                )
            } else
            {
                ActivityCompat.requestPermissions(target,PERMISSION_READEXTERNALSTORAGE, REQUEST_READEXTERNALSTORAGE)
            }
        }
    }

    @JvmStatic
    fun showCameraWithPermissionCheck(target: ReportShareActivity): Unit {
        if(PermissionUtils.hasSelfPermissions(target,*PERMISSION_SHOWCAMERA))
        {
            target.openCamera()
        } else
        {
            // Same three-way choice as the storage check: held permission runs openCamera, a
            // needed rationale defers to the activity, otherwise the system dialog is shown with
            // code 6.
            if(PermissionUtils.shouldShowRequestPermissionRationale(target,*PERMISSION_SHOWCAMERA)){
                target.showRationaleForCamera(ReportShareActivityShowCameraPermissionRequest(target))
            } else
            {
                ActivityCompat.requestPermissions(target,PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA)
            }
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: ReportShareActivity, requestCode: Int, grantResults: IntArray): Unit {
        // A denial without a rationale to show means the user chose not to be asked again
        when(requestCode){
            // verifyPermissions is true only when every entry in grantResults is granted; a
            // request code matching neither branch is ignored, since the when has no else.
            REQUEST_READEXTERNALSTORAGE -> if(PermissionUtils.verifyPermissions(*grantResults))
            {
                target.openGallery()
            }else{
                if(!PermissionUtils.shouldShowRequestPermissionRationale(target,*PERMISSION_READEXTERNALSTORAGE)){
                    target.showShareFailedToast()
                } else
                {
                    target.showShareFailedToastCopy()
                }
            }
            // Mirrors the storage branch: a denial goes to showShareFailedToast or
            // showShareFailedToastCopy depending on whether a rationale would still be shown.
            REQUEST_SHOWCAMERA -> if(PermissionUtils.verifyPermissions(
                    *grantResults
                ))
            {
                target.openCamera()
            }else{
                if(!PermissionUtils.shouldShowRequestPermissionRationale(target,*PERMISSION_SHOWCAMERA)){
                    target.showShareFailedToast()
                } else
                {
                    target.showShareFailedToastCopy()
                }
            }
        }
    }
}
