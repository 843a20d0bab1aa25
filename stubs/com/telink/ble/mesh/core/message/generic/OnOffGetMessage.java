// Stand-in for the Telink mesh SDK class OnOffGetMessage: Generic OnOff Get.
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class OnOffGetMessage extends MeshMessage {

    public OnOffGetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.opcode = Opcodes.G_ONOFF_GET;
        this.responseOpcode = Opcodes.G_ONOFF_STATUS;
        this.params = new byte[0];
    }

    /** rspMax: how many status answers to wait for (for a group or 0xFFFF, the node count). */
    public static OnOffGetMessage getSimple(int destinationAddress, int appKeyIndex, int rspMax) {
        OnOffGetMessage message = new OnOffGetMessage(destinationAddress, appKeyIndex);
        message.setResponseMax(rspMax);
        return message;
    }
}
