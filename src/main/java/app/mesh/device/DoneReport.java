/*
 * Holds a done report's status and length and prints them through toString. parse consumes a fixed
 * three bytes and reads none of them, so both fields stay 0 unless a caller assigns them directly.
 */
package app.mesh.device;

import app.mesh.command.MeshCommand;
import app.mesh.command.BleMeshCommand;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

public class DoneReport extends MeshCommand {

    public short status;
    public short length;

    @Override
    public String toString() {
        // Labels and values are appended with no line breaks, giving one long line.
        StringBuffer buffer = new StringBuffer();
        buffer.append("=============== t5000 Done r ===============");

        buffer.append("status:          ").append(status);
        buffer.append("length:          ").append(length);
        buffer.append("======================================");

        return buffer.toString();
    }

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

        return 3;
    }

}
