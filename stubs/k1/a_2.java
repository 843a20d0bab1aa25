// Stand-in for the BluFi library's client callback, which the app names only by its minified name k1.a_2:
// the client reports to it what the light answers (scan results, status, version, errors, the GATT being
// ready, the outcome of the configuration, the light's custom data). Every method does nothing unless
// overridden.
package k1;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import java.util.List;

public abstract class a_2 {
    /** onDeviceScanResult */
    public void a(b_2 client, int status, List<m1.a_2> results) {}

    /** onDeviceStatusResponse */
    public void b(b_2 client, int status, m1.b_2 response) {}

    /** onDeviceVersionResponse */
    public void c(b_2 client, int status, m1.c_2 response) {}

    /** onError */
    public void d(b_2 client, int status) {}

    /** onGattPrepared */
    public void f(b_2 client, BluetoothGatt gatt, BluetoothGattService service,
                  BluetoothGattCharacteristic readChar, BluetoothGattCharacteristic writeChar) {}

    /** onPostConfigureParams */
    public void g(b_2 client, int status) {}

    /** onReceiveCustomData */
    public void h(b_2 client, int status, byte[] data) {}
}
