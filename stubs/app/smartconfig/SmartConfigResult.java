// Stand-in for the SmartConfig result under its full name (minified: m3.d_2): whether a light answered, its
// BSSID (MAC, hex) and its address on the network.
package app.smartconfig;

import java.net.InetAddress;

public class SmartConfigResult {
    private final boolean success;
    private final String bssid;
    private final InetAddress inetAddress;

    public SmartConfigResult(boolean success, String bssid, InetAddress inetAddress) {
        this.success = success;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getBssid() {
        return bssid;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }
}
