// Stand-in for the Telink mesh SDK class AutoConnectParameters: connect to any node of the network.
package com.telink.ble.mesh.foundation.parameter;

public class AutoConnectParameters {
    public AutoConnectParameters() {
    }
}
