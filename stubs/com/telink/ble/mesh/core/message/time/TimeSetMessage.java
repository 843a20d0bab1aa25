// Stand-in for the Telink mesh SDK class TimeSetMessage: Time Set (getAck()/setAck(boolean), see
// deps.md 6.1).
package com.telink.ble.mesh.core.message.time;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

public class TimeSetMessage extends MeshMessage {
    private long taiSeconds;
    private int subSecond;
    private int uncertainty;
    private int timeAuthority;
    private int taiUtcDelta;
    /** Time zone offset in 15-minute steps. */
    private int zoneOffset;
    private boolean ack = true;

    public TimeSetMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
        this.opcode = Opcodes.TIME_SET;
    }

    /**
     * taiSeconds: seconds since 2000-01-01T00:00:00 TAI (MeshUtils.getTaiTime()); zoneOffset: the
     * local offset from UTC in 15-minute steps.
     */
    public static TimeSetMessage getSimple(int destinationAddress, int appKeyIndex, long taiSeconds, int zoneOffset, int rspMax) {
        TimeSetMessage message = new TimeSetMessage(destinationAddress, appKeyIndex);
        message.taiSeconds = taiSeconds;
        message.zoneOffset = zoneOffset;
        message.taiUtcDelta = 37;
        message.timeAuthority = 1;
        message.setResponseMax(rspMax);
        return message;
    }

    @Override
    public int getResponseOpcode() {
        return ack ? Opcodes.TIME_STATUS : OPCODE_INVALID;
    }

    /**
     * TAI Seconds (40 bits), Subsecond (8), Uncertainty (8), Time Authority (1 bit) with TAI-UTC
     * Delta (15 bits, stored +255), Time Zone Offset (8 bits, stored +64): 10 bytes LE.
     */
    @Override
    public byte[] getParams() {
        byte[] p = new byte[10];
        for (int i = 0; i < 5; i++) {
            p[i] = (byte) (taiSeconds >> (8 * i));
        }
        p[5] = (byte) subSecond;
        p[6] = (byte) uncertainty;
        int authorityAndDelta = (timeAuthority & 0x01) | (((taiUtcDelta + 255) & 0x7FFF) << 1);
        p[7] = (byte) authorityAndDelta;
        p[8] = (byte) (authorityAndDelta >> 8);
        p[9] = (byte) (zoneOffset + 64);
        return p;
    }

    public long getTaiSeconds() {
        return taiSeconds;
    }

    public int getZoneOffset() {
        return zoneOffset;
    }

    public boolean getAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }
}
