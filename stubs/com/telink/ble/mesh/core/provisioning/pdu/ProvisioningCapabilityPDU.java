// Stand-in for the Telink mesh SDK class ProvisioningCapabilityPDU (eleNum is int, see deps.md 6.1).
package com.telink.ble.mesh.core.provisioning.pdu;

import java.io.Serializable;
import java.nio.ByteOrder;

import com.telink.ble.mesh.core.MeshUtils;

/** The Provisioning Capabilities PDU (11 bytes) a device sends at the start of provisioning. */
public class ProvisioningCapabilityPDU implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int LENGTH = 11;

    /** Number of elements of the device. */
    public int eleNum;
    public int algorithms;
    public int publicKeyType;
    public int staticOOBType;
    public int outputOOBSize;
    public int outputOOBAction;
    public int inputOOBSize;
    public int inputOOBAction;

    /** Parses the 11 bytes; fields are big-endian as on the provisioning bearer. */
    public static ProvisioningCapabilityPDU fromBytes(byte[] data) {
        if (data == null || data.length < LENGTH) {
            throw new IllegalArgumentException("capabilities PDU needs " + LENGTH + " bytes");
        }
        ProvisioningCapabilityPDU pdu = new ProvisioningCapabilityPDU();
        pdu.eleNum = data[0] & 0xFF;
        pdu.algorithms = MeshUtils.bytes2Integer(data, 1, 2, ByteOrder.BIG_ENDIAN);
        pdu.publicKeyType = data[3] & 0xFF;
        pdu.staticOOBType = data[4] & 0xFF;
        pdu.outputOOBSize = data[5] & 0xFF;
        pdu.outputOOBAction = MeshUtils.bytes2Integer(data, 6, 2, ByteOrder.BIG_ENDIAN);
        pdu.inputOOBSize = data[8] & 0xFF;
        pdu.inputOOBAction = MeshUtils.bytes2Integer(data, 9, 2, ByteOrder.BIG_ENDIAN);
        return pdu;
    }

    @Override
    public String toString() {
        return "ProvisioningCapabilityPDU{eleNum=" + eleNum + ", algorithms=" + algorithms
                + ", publicKeyType=" + publicKeyType + ", staticOOBType=" + staticOOBType + "}";
    }
}
