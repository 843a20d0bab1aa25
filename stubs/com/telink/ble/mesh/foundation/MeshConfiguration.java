// Stand-in for the Telink mesh SDK class MeshConfiguration: the network the app hands to
// MeshService.setupMeshNetwork (public fields, serialised with Gson by the app).
package com.telink.ble.mesh.foundation;

import android.util.SparseArray;

public class MeshConfiguration {
    public int netKeyIndex;
    public byte[] networkKey;
    /** Application keys by key index. */
    public SparseArray<byte[]> appKeyMap;
    /** Device keys by node (primary element) address. */
    public SparseArray<byte[]> deviceKeyMap;
    public int ivIndex;
    public int sequenceNumber;
    /** This phone's (the provisioner's) unicast address, the source of every message. */
    public int localAddress;
}
