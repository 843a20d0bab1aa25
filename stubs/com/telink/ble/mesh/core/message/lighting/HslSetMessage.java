// Stand-in for the Telink mesh SDK class HslSetMessage: Light HSL Set / Set Unacknowledged.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class HslSetMessage extends MeshMessage {
    private int lightness;
    private int hue;
    private int saturation;
    private int tid;
    private boolean ack;

    public HslSetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.tid = nextTid();
    }

    /** Each of lightness, hue and saturation is 0..65535. */
    public static HslSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, int hue, int saturation,
                                          boolean ack, int rspMax) {
        HslSetMessage message = new HslSetMessage(destinationAddress, appKeyIndex);
        message.lightness = lightness & 0xFFFF;
        message.hue = hue & 0xFFFF;
        message.saturation = saturation & 0xFFFF;
        message.ack = ack;
        message.setResponseMax(rspMax);
        return message;
    }

    @Override
    public int getOpcode() {
        return ack ? Opcodes.LIGHT_HSL_SET : Opcodes.LIGHT_HSL_SET_NOACK;
    }

    @Override
    public int getResponseOpcode() {
        return ack ? Opcodes.LIGHT_HSL_STATUS : OPCODE_INVALID;
    }

    /** HSL Lightness, HSL Hue, HSL Saturation (uint16 LE each), TID (1). */
    @Override
    public byte[] getParams() {
        return new byte[]{
                (byte) lightness, (byte) (lightness >> 8),
                (byte) hue, (byte) (hue >> 8),
                (byte) saturation, (byte) (saturation >> 8),
                (byte) tid};
    }

    public int getLightness() {
        return lightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
