/*
 * Encodes a name, a label and a timestamp as a byte frame. The mesh and BLE conversions all return
 * null.
 */
package app.mesh.command;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

public class DeviceNameCommand extends MeshCommand {
    private String label;
    private String name;
    private long timestamp;

    public DeviceNameCommand(String name, String label, long timestamp) {
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public MeshMessage toMeshMessage(int meshAddress) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device bleBulb) {
        return null;
    }

    @Override
    public BleMeshCommand toBleCommand(Device systemDevice, Device bulb) {
        return null;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        // getBytes uses the platform default charset, so for non-ASCII text the byte count can
        // exceed the character count.
        byte[] nameBytes = this.name.getBytes();
        byte[] labelBytes = this.label.getBytes();
        byte[] timestampBytes = ByteCodec.toLongBytes(this.timestamp);
        // Each string is preceded by its byte length cast to one byte, so lengths over 255 wrap:
        // 300 bytes writes 44. The timestamp follows last, after the label.
        builder.appendByte((byte) nameBytes.length);
        builder.appendBytes(nameBytes);
        builder.appendByte((byte) labelBytes.length);
        builder.appendBytes(labelBytes);
        builder.appendBytes(timestampBytes);
        return builder.toByteArray();
    }
}
