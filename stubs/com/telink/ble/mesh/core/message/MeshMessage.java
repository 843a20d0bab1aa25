// Stand-in for the Telink mesh SDK class MeshMessage: an access message (opcode, parameters,
// destination, key) handed to MeshService.sendMeshMessage.
package com.telink.ble.mesh.core.message;

import com.telink.ble.mesh.core.networking.AccessType;

public class MeshMessage {
    public static final int OPCODE_INVALID = -1;
    public static final int DEFAULT_TTL = 10;

    private static int tidCounter;

    protected int opcode = OPCODE_INVALID;
    protected byte[] params;
    protected int sourceAddress;
    protected int destinationAddress;
    protected AccessType accessType = AccessType.APPLICATION;
    protected int appKeyIndex;
    /** Opcode of the status that answers this message, or OPCODE_INVALID when none is awaited. */
    protected int responseOpcode = OPCODE_INVALID;
    /** How many answers to wait for (0: as many as come). */
    protected int responseMax;
    protected int ttl = DEFAULT_TTL;

    public MeshMessage() {
    }

    /** Next transaction identifier (0..255) for set messages. */
    protected static synchronized int nextTid() {
        tidCounter = (tidCounter + 1) & 0xFF;
        return tidCounter;
    }

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public byte[] getParams() {
        return params;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }

    public int getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(int sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(int destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public AccessType getAccessType() {
        return accessType;
    }

    public void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public int getAppKeyIndex() {
        return appKeyIndex;
    }

    public void setAppKeyIndex(int appKeyIndex) {
        this.appKeyIndex = appKeyIndex;
    }

    public int getResponseOpcode() {
        return responseOpcode;
    }

    public void setResponseOpcode(int responseOpcode) {
        this.responseOpcode = responseOpcode;
    }

    public int getResponseMax() {
        return responseMax;
    }

    public void setResponseMax(int responseMax) {
        this.responseMax = responseMax;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    /** A reliable message waits for its status answer. */
    public boolean isReliable() {
        return getResponseOpcode() != OPCODE_INVALID;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{opcode=0x" + Integer.toHexString(getOpcode())
                + ", dst=0x" + Integer.toHexString(getDestinationAddress())
                + ", params=" + com.telink.ble.mesh.util.Arrays.bytesToHexString(getParams()) + "}";
    }
}
