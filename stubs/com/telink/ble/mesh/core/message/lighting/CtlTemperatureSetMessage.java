// Stand-in for the Telink mesh SDK class CtlTemperatureSetMessage: Light CTL Temperature Set /
// Set Unacknowledged.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class CtlTemperatureSetMessage extends MeshMessage {
    private int temperature;
    private int deltaUV;
    private int tid;
    private boolean ack;

    public CtlTemperatureSetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.tid = nextTid();
    }

    /** temperature in kelvin (0x0320..0x4E20 on the wire); deltaUV signed 16-bit. */
    public static CtlTemperatureSetMessage getSimple(int destinationAddress, int appKeyIndex, int temperature, int deltaUV,
                                                     boolean ack, int rspMax) {
        CtlTemperatureSetMessage message = new CtlTemperatureSetMessage(destinationAddress, appKeyIndex);
        message.temperature = temperature & 0xFFFF;
        message.deltaUV = deltaUV & 0xFFFF;
        message.ack = ack;
        message.setResponseMax(rspMax);
        return message;
    }

    @Override
    public int getOpcode() {
        return ack ? Opcodes.LIGHT_CTL_TEMP_SET : Opcodes.LIGHT_CTL_TEMP_SET_NOACK;
    }

    @Override
    public int getResponseOpcode() {
        return ack ? Opcodes.LIGHT_CTL_TEMP_STATUS : OPCODE_INVALID;
    }

    /** CTL Temperature (uint16 LE), CTL Delta UV (int16 LE), TID (1). */
    @Override
    public byte[] getParams() {
        return new byte[]{
                (byte) temperature, (byte) (temperature >> 8),
                (byte) deltaUV, (byte) (deltaUV >> 8),
                (byte) tid};
    }

    public int getTemperature() {
        return temperature;
    }

    public int getDeltaUV() {
        return (short) deltaUV;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
