/*
 * Command carrying only a timestamp, like the clock command. Its mesh and BLE conversions return
 * null, leaving toBytes as the only output.
 */
package app.mesh.command;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

public class GetStatusCommand extends MeshCommand {
    private long time;

    public GetStatusCommand(long time) {
        this.time = time;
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
        byte[] timeStamp = ByteCodec.toLongBytes(this.time);
        // Same layout as the clock frame, except that the prefix is 2, 9.
        builder.appendBytes(new byte[]{2, 9});
        builder.appendBytes(timeStamp);
        return builder.toByteArray();
    }
}
