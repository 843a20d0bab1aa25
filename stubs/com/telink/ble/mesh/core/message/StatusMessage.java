// Stand-in for the Telink mesh SDK class StatusMessage: base of the parsed status messages.
package com.telink.ble.mesh.core.message;

import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.config.NetworkTransmitStatusMessage;
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage;
import com.telink.ble.mesh.core.message.lighting.HslStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage;

public abstract class StatusMessage {

    /** Reads the fields from the access parameters (opcode already removed). */
    public abstract void parse(byte[] params);

    /** The status message for opcode with params parsed, or null for an opcode not known here. */
    public static StatusMessage createByAccessMessage(int opcode, byte[] params) {
        StatusMessage message;
        switch (opcode) {
            case Opcodes.G_ONOFF_STATUS: message = new OnOffStatusMessage(); break;
            case Opcodes.G_LEVEL_STATUS: message = new LevelStatusMessage(); break;
            case Opcodes.LIGHTNESS_STATUS: message = new LightnessStatusMessage(); break;
            case Opcodes.LIGHT_CTL_STATUS: message = new CtlStatusMessage(); break;
            case Opcodes.LIGHT_CTL_TEMP_STATUS: message = new CtlTemperatureStatusMessage(); break;
            case Opcodes.LIGHT_HSL_STATUS: message = new HslStatusMessage(); break;
            case Opcodes.CFG_MODEL_SUB_STATUS: message = new ModelSubscriptionStatusMessage(); break;
            case Opcodes.CFG_MODEL_PUB_STATUS: message = new ModelPublicationStatusMessage(); break;
            case Opcodes.CFG_NW_TRANSMIT_STATUS: message = new NetworkTransmitStatusMessage(); break;
            default: return null;
        }
        message.parse(params == null ? new byte[0] : params);
        return message;
    }

    /** Unsigned little-endian 16-bit value at offset. */
    protected static int u16(byte[] p, int offset) {
        return (p[offset] & 0xFF) | ((p[offset + 1] & 0xFF) << 8);
    }
}
