/*
 * Registers a JCA provider under the name "AndroidKeyStore" with a KeyStore and an AES
 * KeyGenerator, both implemented by the nested classes. Both read and write the one static KEYS
 * map, so a key generated for an alias is what KeyStore.getKey returns for that alias. KEYS is
 * private and only engineDeleteEntry removes entries, so keys stay for as long as the class is
 * loaded, across the tests of one sandbox.
 */
package cn.com.obdarix.shuxiaotong.host;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the device's Android keystore (the "AndroidKeyStore" JCA provider), which
 * Robolectric lacks. KeyStore.AndroidKeyStore keeps secret keys in memory under their aliases;
 * KeyGenerator.AES takes a KeyGenParameterSpec, makes a real random AES key and stores it under the
 * spec's alias, as the device does. The device's binding of a key to user authentication is not
 * modelled: the fingerprint check itself is Robolectric's ShadowFingerprintManager.
 */
public final class DeviceKeyStore extends Provider {
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        // The JCA looks providers up by this name, as in KeyStore.getInstance("AndroidKeyStore").
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device keystore");
        // Services map "Type.Algorithm" to a class name that the JCA instantiates through a public
        // no-argument constructor, which is why the nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Password and chain are ignored; an existing alias is overwritten.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * KeyStore requires load before any other call; with nothing to read, any stream,
         * including null, is accepted.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private final SecureRandom random = new SecureRandom();
        private KeyGenParameterSpec spec;

        /**
         * Only init with a KeyGenParameterSpec works, because the alias the key is stored under
         * comes from the spec; a spec of any other type fails the cast below.
         */
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key size in bits becomes bytes: 256 gives 32 bytes, and an unset size (zero or
            // negative) gives 16 bytes, a 128-bit key. Init must come first, or spec is null here.
            byte[] bytes = new byte[spec.getKeySize() > 0 ? spec.getKeySize() / 8 : 16];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
