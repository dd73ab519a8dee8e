/*
 * Turns fingerprint authentication through FingerprintManagerCompat into LiveData events for the
 * dialog. It generates a keystore key once at construction and initializes a cipher with the same
 * alias for the crypto object. Each authenticate call replaces the cancellation signal, so
 * cancelAuthentication and onCleared stop only the scan in progress. The callbacks post results to
 * the LiveData fields. retryFlag decides what a failed attempt posts to fallbackRequest.
 */
package cn.com.obdarix.shuxiaotong.user.ui.gesturelock

import android.app.Application
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.support.fingerprint.FingerprintUtil
import java.security.KeyStore
import javax.crypto.Cipher

class FingerPrintViewModel(application: Application) : AndroidViewModel(application) {
    val authFinished = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val authSucceeded = MutableLiveData<Boolean>()
    val dismissRequest = MutableLiveData<Boolean>()
    val fallbackRequest = MutableLiveData<Boolean>()
    /**
     * Must be non-null by the time a failed attempt arrives, because onAuthenticationFailed
     * unwraps it with !!.
     */
    var retryFlag: Boolean? = false
    /** The gesture fallback link is shown once a try has failed and a fallback is requested. */
    val showHint: MutableLiveData<Boolean> = fallbackRequest
    /**
     * A cancelled signal stays cancelled, so each authenticate call starts with a new one.
     */
    private var cancelSignal = CancellationSignal()
    /**
     * Declared before cipher because property initializers run in order and the cipher needs this
     * key store.
     */
    private var keyStore: KeyStore = FingerprintUtil.generateKey("sxtFingerPrintKey")
    private var cipher: Cipher = FingerprintUtil.initCipher("sxtFingerPrintKey", keyStore)
    private var fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(SXTApplication.instance)

    override fun onCleared() {
        super.onCleared()
        cancelAuthentication()
    }

    fun authenticate() {
        cancelSignal = CancellationSignal()
        // Flags 0 and a null handler; the callbacks call setValue, which needs the main thread.
        fingerprintManager.authenticate(FingerprintManagerCompat.CryptoObject(cipher), 0, cancelSignal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    // Only lockout closes the dialog and shows the system message; any other error
                    // code just marks the attempt finished.
                    if(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
                        dismissRequest.value = true
                        errorMessage.value = errString.toString()
                    }
                    authFinished.value = true
                }
                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    // The help text is dropped; the dialog only learns that an attempt ended.
                    authFinished.value = true
                }
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    authSucceeded.value = true
                }
                override fun onAuthenticationFailed() {
                    authFinished.value = true
                    // With retryFlag false this posts true and shows the gesture hint; with true
                    // it posts false and keeps the hint hidden.
                    fallbackRequest.value = !retryFlag!!
                }
            }, null)
    }

    fun cancelAuthentication() {
        cancelSignal.cancel()
    }
}
