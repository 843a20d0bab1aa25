// Stand-in for the Telink mesh SDK enum BindingBearer: the bearer used for key binding.
package com.telink.ble.mesh.core.access;

public enum BindingBearer {
    /** Bind only through the direct GATT connection to the node. */
    GattOnly,
    /** Bind through any bearer, relayed by other nodes if needed. */
    Any
}
