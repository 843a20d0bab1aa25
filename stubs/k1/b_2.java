// Stand-in for the BluFi library's client, which the app names only by its minified name k1.b_2 (and, in
// its own files, BlueFiGatt and ProvisionClient): it talks to one light over Bluetooth GATT and hands it
// the Wi-Fi network to join. There is no Bluetooth here: connecting reports the link ready at once (as
// the GATT callback's onMtuChanged), and configure() hands the SSID and password straight to the
// simulated Wi-Fi light with the device's address (wifisim.SimulatedWifiLights.bluFi); a light that
// joined answers, as the real lights do, with its id (12 hex digits of its MAC) as custom data, and from
// then on advertises as an unprovisioned mesh light (SimulatedMesh.addLight) under the same address.
package k1;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import bluefi.params.ProvisionRequest;
import java.nio.charset.StandardCharsets;
import wifisim.SimulatedWifiLights;

public class b_2 {
    /** The status the library reports for a configuration the device refused. */
    public static final int CODE_CONF_ERR = -3000;

    private final BluetoothDevice device;
    private BluetoothGattCallback gattCallback;
    private a_2 callback;
    private volatile boolean closed;

    public b_2(Context context, BluetoothDevice device) {
        this.device = device;
    }

    /** setGattCallback */
    public void d(BluetoothGattCallback gattCallback) {
        this.gattCallback = gattCallback;
    }

    /** setBlufiCallback */
    public void c(a_2 callback) {
        this.callback = callback;
    }

    /** connect: the link is ready at once, with the MTU the app asks for. */
    public void b() {
        new Thread(() -> {
            if (!closed && gattCallback != null) gattCallback.onMtuChanged(null, 512, BluetoothGatt.GATT_SUCCESS);
        }, "blufi-" + device.getAddress()).start();
    }

    public boolean requestMtu(int mtu) {
        return true;
    }

    /** close */
    public void a() {
        closed = true;
    }

    /** configure: station mode with the SSID and password of the request. */
    public void configure(ProvisionRequest request) {
        new Thread(() -> {
            String ssid = request.getStaSsid() == null ? "" : new String(request.getStaSsid(), StandardCharsets.UTF_8);
            long mac = Long.parseLong(device.getAddress().replace(":", ""), 16);
            boolean joined = request.getOpMode() == ProvisionRequest.OP_MODE_STA
                    && SimulatedWifiLights.bluFi(mac, ssid, request.getStaPassword());
            if (joined) com.telink.ble.mesh.foundation.SimulatedMesh.addLight(device.getAddress());
            if (callback == null || closed) return;
            callback.g(this, joined ? 0 : CODE_CONF_ERR);
            if (joined) callback.h(this, 0, String.format("%012x", mac).getBytes(StandardCharsets.UTF_8));
        }, "blufi-configure-" + device.getAddress()).start();
    }
}
