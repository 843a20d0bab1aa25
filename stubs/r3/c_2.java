// Stand-in for the SmartConfig library's network utility that the app names only by its minified name
// r3.c_2.
package r3;

public final class c_2 {
    private c_2() {
    }

    /** parseBssid2bytes: "aa:bb:cc:dd:ee:ff" to its six bytes (null for null). */
    public static byte[] d(String bssid) {
        if (bssid == null) return null;
        String[] parts = bssid.split(":");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i], 16);
        return out;
    }

    /** The bytes given, unchanged, where a caller already holds them as bytes. */
    public static byte[] d(byte[] bytes) {
        return bytes;
    }
}
