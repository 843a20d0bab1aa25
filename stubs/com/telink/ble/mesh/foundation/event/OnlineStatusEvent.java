// Stand-in for the Telink mesh SDK class OnlineStatusEvent (the app only tests for the class; the
// simulation never raises it).
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class OnlineStatusEvent extends Event<String> {
    public static final String EVENT_TYPE_ONLINE_STATUS_NOTIFY = "com.telink.ble.mesh.EVENT_TYPE_ONLINE_STATUS_NOTIFY";

    public OnlineStatusEvent(Object sender, String type) {
        super(sender, type);
    }
}
