// Stand-in for the SmartConfig library's BSSID utility under its full name (minified: r3.c_2).
package app.smartconfig.util;

public final class MacAddressUtils {
    private MacAddressUtils() {
    }

    public static byte[] toBytes(String bssid) {
        return r3.c_2.d(bssid);
    }
}
