// Stand-in for the Telink mesh SDK enum ExtendBearerMode (stored by name in the app's settings).
package com.telink.ble.mesh.core.networking;

public enum ExtendBearerMode {
    NONE,
    GATT,
    GATT_ADV
}
