// Stand-in for the Telink mesh SDK class NetworkInfoUpdateEvent: the sequence number or IV index
// moved on, for the app to store.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class NetworkInfoUpdateEvent extends Event<String> {
    public static final String EVENT_TYPE_NETWORK_INFO_UPDATE = "com.telink.ble.mesh.EVENT_TYPE_NETWORK_INFO_UPDATE";

    private final int sequenceNumber;
    private final int ivIndex;

    public NetworkInfoUpdateEvent(Object sender, String type, int sequenceNumber, int ivIndex) {
        super(sender, type);
        this.sequenceNumber = sequenceNumber;
        this.ivIndex = ivIndex;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getIvIndex() {
        return ivIndex;
    }
}
