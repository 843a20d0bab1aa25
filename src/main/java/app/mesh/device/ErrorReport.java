/*
 * Decodes an error report made of three prefix bytes followed by a one-byte error code, and
 * renders the code through toString.
 */
package app.mesh.device;

import app.mesh.command.MeshCommand;
import app.mesh.command.BleMeshCommand;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;
import java.io.IOException;

public class ErrorReport extends MeshCommand {

    // 1 byte: error code
    public short code;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("=============== t5000 Error ===============");

        buffer.append("code:          ").append(code);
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
    public int parse(byte[] source, int length, int offset) throws IOException {
        // Needs four bytes between offset and length, which acts as an end position; shorter input
        // throws IOException before any read.
        if (length - offset < 4) {
            throw new IOException("Expected 4 bytes data but have less than that");
        }
        // The code sits after the three-byte prefix and is masked to unsigned, so 0xFF gives 255;
        // four bytes are reported consumed.
        code = (short)(source[offset + 3] & 0xFF);
        return 4;
    }

}
