// Stand-in for the Telink mesh SDK class ModelPublicationStatusMessage (the app only uses its class
// name as an event type).
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class ModelPublicationStatusMessage extends StatusMessage {
    private int status;
    private int elementAddress;
    private int publishAddress;

    /** Status (1), Element Address (2), Publish Address (2), then fields not read here. */
    @Override
    public void parse(byte[] params) {
        status = params[0] & 0xFF;
        elementAddress = u16(params, 1);
        publishAddress = u16(params, 3);
    }

    public int getStatus() {
        return status;
    }

    public int getElementAddress() {
        return elementAddress;
    }

    public int getPublishAddress() {
        return publishAddress;
    }
}
