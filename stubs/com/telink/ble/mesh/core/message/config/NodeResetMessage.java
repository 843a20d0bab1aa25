// Stand-in for the Telink mesh SDK class NodeResetMessage: Config Node Reset (the node leaves the
// network).
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.networking.AccessType;

public class NodeResetMessage extends MeshMessage {

    public NodeResetMessage(int destinationAddress) {
        this.destinationAddress = destinationAddress;
        this.accessType = AccessType.DEVICE;
        this.opcode = Opcodes.CFG_NODE_RESET;
        this.responseOpcode = Opcodes.CFG_NODE_RESET_STATUS;
        this.responseMax = 1;
        this.params = new byte[0];
    }
}
