// Stand-in for the Telink mesh SDK class NetworkTransmitStatusMessage: Config Network Transmit Status.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class NetworkTransmitStatusMessage extends StatusMessage {
    private int count;
    private int intervalSteps;

    @Override
    public void parse(byte[] params) {
        count = params[0] & 0x07;
        intervalSteps = (params[0] & 0xFF) >> 3;
    }

    public int getCount() {
        return count;
    }

    public int getIntervalSteps() {
        return intervalSteps;
    }
}
