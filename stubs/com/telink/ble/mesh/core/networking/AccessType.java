// Stand-in for the Telink mesh SDK enum AccessType: which key an access message is sent with.
package com.telink.ble.mesh.core.networking;

public enum AccessType {
    /** Application key: model messages (on/off, lightness, ...). */
    APPLICATION,
    /** Device key: configuration messages to one node. */
    DEVICE
}
