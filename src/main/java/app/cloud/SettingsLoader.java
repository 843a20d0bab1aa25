package app.cloud;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Loads the IoT client credentials that the app copies from its assets: an X.509 certificate
 * file and a PEM private key file (PKCS#8, or PKCS#1 for RSA).
 */
public class SettingsLoader {

    /**
     * System property that points the IoT clients at another broker than the one the code names.
     */
    public static final String ENDPOINT_PROPERTY = "myhue.iot.endpoint";

    /**
     * The broker endpoint: the system property when set, otherwise the given address.
     */
    public static String getEndpoint(String defaultEndpoint) {
        return System.getProperty(ENDPOINT_PROPERTY, defaultEndpoint);
    }

    /**
     * The certificates in the file, or null when it can't be read.
     */
    public static List<Certificate> loadCertificates(String filename) {
        try (InputStream in = new FileInputStream(filename)) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            return new ArrayList<>(factory.generateCertificates(in));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The private key in the file, or null when it can't be read. algorithm null means RSA.
     */
    public static PrivateKey loadPrivateKey(String filename, String algorithm) {
        try {
            String pem = new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.US_ASCII);
            boolean pkcs1 = pem.contains("BEGIN RSA PRIVATE KEY");
            String base64 = pem.replaceAll("-----[^-]+-----", "").replaceAll("\\s", "");
            byte[] der = Base64.getDecoder().decode(base64);
            if (pkcs1) {
                der = pkcs1ToPkcs8(der);
            }
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm == null ? "RSA" : algorithm);
            return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps an RSA key (PKCS#1 RSAPrivateKey) into a PKCS#8 PrivateKeyInfo.
     */
    private static byte[] pkcs1ToPkcs8(byte[] pkcs1) {
        byte[] algorithmId = {0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86,
                (byte) 0xF7, 0x0D, 0x01, 0x01, 0x01, 0x05, 0x00};
        byte[] version = {0x02, 0x01, 0x00};
        byte[] octetString = concat(new byte[]{0x04}, derLength(pkcs1.length), pkcs1);
        byte[] body = concat(version, algorithmId, octetString);
        return concat(new byte[]{0x30}, derLength(body.length), body);
    }

    private static byte[] derLength(int length) {
        if (length < 0x80) {
            return new byte[]{(byte) length};
        }
        if (length < 0x100) {
            return new byte[]{(byte) 0x81, (byte) length};
        }
        if (length < 0x10000) {
            return new byte[]{(byte) 0x82, (byte) (length >> 8), (byte) length};
        }
        return new byte[]{(byte) 0x83, (byte) (length >> 16), (byte) (length >> 8), (byte) length};
    }

    private static byte[] concat(byte[]... parts) {
        int size = 0;
        for (byte[] part : parts) {
            size += part.length;
        }
        byte[] result = new byte[size];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }
}
