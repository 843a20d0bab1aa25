// Stand-in for the Telink mesh SDK class NetworkTransmitSetMessage: Config Network Transmit Set.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.networking.AccessType;

public class NetworkTransmitSetMessage extends MeshMessage {
    private int count;
    private int intervalSteps;

    public NetworkTransmitSetMessage(int destinationAddress) {
        this.destinationAddress = destinationAddress;
        this.accessType = AccessType.DEVICE;
        this.opcode = Opcodes.CFG_NW_TRANSMIT_SET;
        this.responseOpcode = Opcodes.CFG_NW_TRANSMIT_STATUS;
        this.responseMax = 1;
    }

    /** count: transmissions - 1 (0..7); intervalSteps: interval = (steps + 1) * 10 ms (0..31). */
    public static NetworkTransmitSetMessage getSimple(int destinationAddress, int count, int intervalSteps) {
        NetworkTransmitSetMessage message = new NetworkTransmitSetMessage(destinationAddress);
        message.count = count & 0x07;
        message.intervalSteps = intervalSteps & 0x1F;
        return message;
    }

    /** One byte: count in bits 0-2, interval steps in bits 3-7. */
    @Override
    public byte[] getParams() {
        return new byte[]{(byte) (count | (intervalSteps << 3))};
    }

    public int getCount() {
        return count;
    }

    public int getIntervalSteps() {
        return intervalSteps;
    }
}
