/*
 * Reads one value byte placed after a three-byte prefix.
 */
package app.mesh.device;

import app.mesh.command.MeshCommand;
import app.mesh.command.BleMeshCommand;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

public class SingleValueD extends MeshCommand {

    private short value;

    @Override
    public BleMeshCommand toBleCommand(Device src, Device dest) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(int i) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device src) {
        return null;
    }

    @Override
    public int parse(byte[] source, int length, int offset) {
        // A buffer ending before offset + 3 makes the read throw. The mask turns 0xFE into 254,
        // and 4 bytes are reported as consumed.
        value = (short)(source[offset + 3] & 0xFF);
        return 3 + 1;
    }

}
