// Stand-in for the Telink mesh SDK class ModelSubscriptionStatusMessage (getStatus() is int, see
// deps.md 6.1).
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class ModelSubscriptionStatusMessage extends StatusMessage {
    private int status;
    private int elementAddress;
    private int address;
    private int modelIdentifier;

    /** Status (1), Element Address (2), Address (2), Model Identifier (2 or 4). */
    @Override
    public void parse(byte[] params) {
        status = params[0] & 0xFF;
        elementAddress = u16(params, 1);
        address = u16(params, 3);
        modelIdentifier = params.length >= 9
                ? u16(params, 5) | (u16(params, 7) << 16)
                : u16(params, 5);
    }

    /** A ConfigStatus code; 0 is success. */
    public int getStatus() {
        return status;
    }

    public int getElementAddress() {
        return elementAddress;
    }

    public int getAddress() {
        return address;
    }

    public int getModelIdentifier() {
        return modelIdentifier;
    }

    @Override
    public String toString() {
        return "ModelSubscriptionStatusMessage{status=" + status + ", elementAddress=0x" + Integer.toHexString(elementAddress)
                + ", address=0x" + Integer.toHexString(address) + ", modelIdentifier=0x" + Integer.toHexString(modelIdentifier) + "}";
    }
}
