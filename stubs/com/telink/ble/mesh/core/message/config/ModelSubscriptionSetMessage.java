// Stand-in for the Telink mesh SDK class ModelSubscriptionSetMessage: Config Model Subscription
// Add / Delete / Overwrite.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.networking.AccessType;

public class ModelSubscriptionSetMessage extends MeshMessage {
    public static final int MODE_ADD = 0;
    public static final int MODE_DELETE = 1;
    public static final int MODE_OVERWRITE = 2;

    private int mode;
    private int elementAddress;
    private int address;
    private int modelIdentifier;
    private boolean isSig;

    /** destinationAddress: the node's primary address (the message uses its device key). */
    public ModelSubscriptionSetMessage(int destinationAddress) {
        this.destinationAddress = destinationAddress;
        this.accessType = AccessType.DEVICE;
        this.responseOpcode = Opcodes.CFG_MODEL_SUB_STATUS;
        this.responseMax = 1;
    }

    /**
     * mode: MODE_ADD (0), MODE_DELETE (1) or MODE_OVERWRITE (2); elementAddress: the element that
     * holds the model; address: the group address; isSig: a 16-bit SIG model id, else a 32-bit
     * vendor model id.
     */
    public static ModelSubscriptionSetMessage getSimple(int destinationAddress, int mode, int elementAddress, int address,
                                                        int modelId, boolean isSig) {
        ModelSubscriptionSetMessage message = new ModelSubscriptionSetMessage(destinationAddress);
        message.mode = mode;
        message.elementAddress = elementAddress;
        message.address = address;
        message.modelIdentifier = modelId;
        message.isSig = isSig;
        return message;
    }

    @Override
    public int getOpcode() {
        switch (mode) {
            case MODE_DELETE: return Opcodes.CFG_MODEL_SUB_DEL;
            case MODE_OVERWRITE: return Opcodes.CFG_MODEL_SUB_OVER_WRITE;
            default: return Opcodes.CFG_MODEL_SUB_ADD;
        }
    }

    /** Element Address (2), Address (2), Model Identifier (2 for SIG, 4 for vendor), all LE. */
    @Override
    public byte[] getParams() {
        int len = isSig ? 6 : 8;
        byte[] p = new byte[len];
        p[0] = (byte) elementAddress;
        p[1] = (byte) (elementAddress >> 8);
        p[2] = (byte) address;
        p[3] = (byte) (address >> 8);
        for (int i = 4; i < len; i++) {
            p[i] = (byte) (modelIdentifier >> (8 * (i - 4)));
        }
        return p;
    }

    public int getMode() {
        return mode;
    }

    public int getElementAddress() {
        return elementAddress;
    }

    public int getAddress() {
        return address;
    }

    public int getModelIdentifier() {
        return modelIdentifier;
    }

    public boolean isSig() {
        return isSig;
    }
}
