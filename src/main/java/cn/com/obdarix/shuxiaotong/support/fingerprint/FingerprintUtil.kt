/*
 * Call generateKey first, then initCipher with the same alias and the returned store;
 * isFingerprintAvailable tells whether the fingerprint dialog can run at all. The key exists only
 * inside the Android keystore and is created once per alias.
 */
package cn.com.obdarix.shuxiaotong.support.fingerprint

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Keystore helpers for the fingerprint dialog: an AES key under an alias in the Android keystore
 * and a cipher bound to it, handed to FingerprintManagerCompat as its CryptoObject.
 */
object FingerprintUtil {

    private const val KEY_STORE = "AndroidKeyStore"
    private const val TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7

    /**
     * Loads the Android keystore and creates the key under [alias] when it is not there yet.
     */
    fun generateKey(alias: String): KeyStore {
        val keyStore = KeyStore.getInstance(KEY_STORE)
        // The Android keystore has to be loaded, with no stream, before its aliases can be read.
        keyStore.load(null)
        if (!keyStore.containsAlias(alias)) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            // The key can only be used after the user authenticates, which is why the cipher goes
            // through the fingerprint prompt; its block mode and padding must match TRANSFORMATION
            // or Cipher.init fails.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
        }
        return keyStore
    }

    /**
     * A cipher in encrypt mode with the key stored under [alias].
     */
    fun initCipher(alias: String, keyStore: KeyStore): Cipher {
        // A missing alias makes getKey return null and the cast throw, so generateKey must already
        // have run for this alias.
        val key = keyStore.getKey(alias, null) as SecretKey
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so in encrypt mode the cipher picks its own, readable afterwards from
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher
    }

    /**
     * True when the device has a fingerprint sensor and at least one finger is enrolled.
     */
    fun isFingerprintAvailable(context: Context): Boolean {
        val manager = FingerprintManagerCompat.from(context)
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
}
