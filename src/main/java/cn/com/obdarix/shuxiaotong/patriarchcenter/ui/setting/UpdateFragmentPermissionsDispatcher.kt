/*
 * Makes UpdateFragment.downloadApk wait for WRITE_EXTERNAL_STORAGE. If the permission is held, the
 * download starts at once. If a rationale is due, the fragment's dialog receives a
 * PermissionRequest. Otherwise the system is asked directly with REQUEST_WRITE_STORAGE, and the
 * answer returns through the fragment's override into onRequestPermissionsResult here.
 */
@file:JvmName("UpdateFragmentPermissionsDispatcher")

package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private val PERMISSIONS_WRITE_STORAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Results carrying any other request code are ignored by onRequestPermissionsResult.
 */
private val REQUEST_WRITE_STORAGE = 7

fun UpdateFragment.downLoadApkWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.getActivity(), *PERMISSIONS_WRITE_STORAGE)) {
    downloadApk()
  } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_WRITE_STORAGE)) {
      showRationaleDialog(UpdateFragmentDownLoadApkPermissionRequest(this))
    } else {
      requestPermissions(PERMISSIONS_WRITE_STORAGE, REQUEST_WRITE_STORAGE)
    }
  }
}

fun UpdateFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_WRITE_STORAGE -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
         downloadApk()
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_WRITE_STORAGE)) {
           showNeverAskAgainMessage()
        } else {
           showPermissionDeniedMessage()
        }
      }
    }
  }
}

private class UpdateFragmentDownLoadApkPermissionRequest(target: UpdateFragment) : PermissionRequest {
  /**
   * The weak reference stops the dialog's lambdas from keeping a destroyed fragment alive; once it
   * has been collected, proceed and cancel do nothing.
   */
  private val weakTarget: WeakReference<UpdateFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get()
    if (target == null) return
    target.requestPermissions(PERMISSIONS_WRITE_STORAGE, REQUEST_WRITE_STORAGE)
  }

  override fun cancel() {
    val target = weakTarget.get()
    if (target == null) return
    target.showPermissionDeniedMessage()
  }
}
