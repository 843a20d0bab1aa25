// Stand-in for the Telink mesh SDK class FDStatusMessage (Firmware Distribution Status; the app only
// uses its class name as an event type).
package com.telink.ble.mesh.core.message.firmwaredistribution;

import com.telink.ble.mesh.core.message.StatusMessage;

public class FDStatusMessage extends StatusMessage {
    private int status;

    @Override
    public void parse(byte[] params) {
        status = params.length > 0 ? params[0] & 0xFF : 0;
    }

    public int getStatus() {
        return status;
    }
}
