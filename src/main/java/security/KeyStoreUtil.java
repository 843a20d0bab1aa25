package security;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.List;

/**
 * Puts a client certificate chain and its private key into an in-memory key store, for the
 * mutual TLS of the AWS IoT MQTT client.
 */
public class KeyStoreUtil {

    public static class KeyStorePasswordPair {
        public KeyStore keyStore;
        public String keyPassword;

        public KeyStorePasswordPair(KeyStore keyStore, String keyPassword) {
            this.keyStore = keyStore;
            this.keyPassword = keyPassword;
        }
    }

    /**
     * The key store holds one entry, the private key with the certificates as its chain, under a
     * freshly generated password. Returns null when either part is missing or the store fails.
     */
    public static KeyStorePasswordPair getKeyStorePasswordPair(List<Certificate> certificates, PrivateKey privateKey) {
        if (certificates == null || certificates.isEmpty() || privateKey == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            String keyPassword = new BigInteger(128, new SecureRandom()).toString(32);
            Certificate[] chain = certificates.toArray(new Certificate[0]);
            keyStore.setKeyEntry("alias", privateKey, keyPassword.toCharArray(), chain);
            return new KeyStorePasswordPair(keyStore, keyPassword);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
