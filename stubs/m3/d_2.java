// Stand-in for the SmartConfig result that the app names only by its minified name m3.d_2: whether a light
// answered, its BSSID (MAC, hex) and its address on the network.
package m3;

import java.net.InetAddress;

public class d_2 {
    private final boolean success;
    private final String bssid;
    private final InetAddress address;

    public d_2(boolean success, String bssid, InetAddress address) {
        this.success = success;
        this.bssid = bssid;
        this.address = address;
    }

    /** isSuc */
    public boolean a() {
        return success;
    }

    /** getBssid */
    public String b() {
        return bssid;
    }

    /** getInetAddress */
    public InetAddress c() {
        return address;
    }
}
