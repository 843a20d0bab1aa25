// Stand-in for the Telink mesh SDK class LightnessSetMessage: Light Lightness Set / Set Unacknowledged.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class LightnessSetMessage extends MeshMessage {
    private int lightness;
    private int tid;
    private boolean ack;

    public LightnessSetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.tid = nextTid();
    }

    /** lightness: 0..65535 (Light Lightness Actual). */
    public static LightnessSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, boolean ack, int rspMax) {
        LightnessSetMessage message = new LightnessSetMessage(destinationAddress, appKeyIndex);
        message.setLightness(lightness);
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }

    @Override
    public int getOpcode() {
        return ack ? Opcodes.LIGHTNESS_SET : Opcodes.LIGHTNESS_SET_NOACK;
    }

    @Override
    public int getResponseOpcode() {
        return ack ? Opcodes.LIGHTNESS_STATUS : OPCODE_INVALID;
    }

    /** Lightness (uint16 LE), TID (1). */
    @Override
    public byte[] getParams() {
        // Never sends the optional Transition Time and Delay fields that the mesh Light Lightness
        // Set message allows; the parameters are always just lightness and TID.
        return new byte[]{(byte) lightness, (byte) (lightness >> 8), (byte) tid};
    }

    public int getLightness() {
        return lightness;
    }

    public void setLightness(int lightness) {
        this.lightness = lightness & 0xFFFF;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
