// Stand-in for the Telink mesh SDK class OnOffSetMessage: Generic OnOff Set / Set Unacknowledged.
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class OnOffSetMessage extends MeshMessage {
    private int onOff;
    private int tid;
    private boolean ack;

    public OnOffSetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.tid = nextTid();
    }

    /** onOff: 1 on, 0 off. ack false sends Set Unacknowledged. */
    public static OnOffSetMessage getSimple(int destinationAddress, int appKeyIndex, int onOff, boolean ack, int rspMax) {
        OnOffSetMessage message = new OnOffSetMessage(destinationAddress, appKeyIndex);
        message.setOnOff(onOff);
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }

    @Override
    public int getOpcode() {
        return ack ? Opcodes.G_ONOFF_SET : Opcodes.G_ONOFF_SET_NOACK;
    }

    @Override
    public int getResponseOpcode() {
        return ack ? Opcodes.G_ONOFF_STATUS : OPCODE_INVALID;
    }

    /** OnOff (1 byte), TID (1 byte); instant, so no transition time or delay. */
    @Override
    public byte[] getParams() {
        return new byte[]{(byte) onOff, (byte) tid};
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff & 0xFF;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
