// Stand-in for the SmartConfig (EspTouch-style) task that the app names only by its minified name m3.b_2:
// built with the SSID, BSSID and password bytes of the phone's Wi-Fi, it broadcasts them until count
// lights have joined that network (or it is interrupted, or its timeout passes), handing each joined light
// to the listener. The broadcast reaches the simulated Wi-Fi lights of wifisim.SimulatedWifiLights.
package m3;

import android.content.Context;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import wifisim.SimulatedWifiLights;

public class b_2 {
    private final String ssid;
    private final String password;
    private volatile boolean interrupted;
    private boolean broadcast = true;
    private c_2 listener;

    public b_2(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        this.ssid = ssid == null ? "" : new String(ssid, StandardCharsets.UTF_8);
        this.password = password == null ? "" : new String(password, StandardCharsets.UTF_8);
    }

    /** setPackageBroadcast: broadcast (true) or multicast. */
    public void f(boolean broadcast) {
        this.broadcast = broadcast;
    }

    /** setListener */
    public void e(c_2 listener) {
        this.listener = listener;
    }

    /** interrupt */
    public void c() {
        interrupted = true;
    }

    /** executeForResults: blocks until count lights answered, the task is interrupted or times out. */
    public List<d_2> a(int count) {
        List<d_2> results = new ArrayList<>();
        long end = System.currentTimeMillis() + Long.getLong("smartconfig.timeout.ms", 58000L);
        long world = SimulatedWifiLights.generation();
        while (!interrupted && results.size() < count && System.currentTimeMillis() < end
                && world == SimulatedWifiLights.generation()) {
            for (SimulatedWifiLights.Light light : SimulatedWifiLights.smartConfig(ssid, password)) {
                try {
                    d_2 result = new d_2(true, light.macHex(), InetAddress.getByName(light.ip));
                    results.add(result);
                    if (listener != null) listener.b(result);
                } catch (java.net.UnknownHostException e) {
                    throw new IllegalStateException(e);
                }
                if (results.size() >= count) break;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (results.isEmpty()) results.add(new d_2(false, null, null));
        if (listener != null) listener.a();
        return results;
    }
}
