/*
 * Stores and reads the fingerprint-login flag in SafeKeyStore for the account-security screen,
 * copying the stored flag into StoreHelper on every read.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting

import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.support.fingerprint.FingerprintUtil
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

class AccountSafeViewModel : ViewModel() {
    // 保存指纹授权状态
    fun setFingerprintEnabled(enable: Boolean) {
        SafeKeyStore.put("stx_finger_set", enable)
    }

    // 获取指纹授权状态
    fun isFingerprintSet(): Boolean {
        // Defaults to false when the key has never been written.
        val flag: Boolean = SafeKeyStore.getOrDefault(
            "stx_finger_set",
            false
        )
        // The stored value is pushed into StoreHelper first, and the result comes from StoreHelper
        // afterwards.
        StoreHelper.setFingerSet(flag)
        return StoreHelper.isFingerSet()
    }

    fun isFingerprintSupported(): Boolean =
        FingerprintUtil.isFingerprintAvailable(SXTApplication.instance)
}
