/*
 * Decodes a download progress message: a three-byte prefix, then a four-byte size and a one-byte
 * percentage, eight bytes in all.
 */
package app.mesh.device;

import app.mesh.command.MeshCommand;
import app.mesh.command.BleMeshCommand;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;
import java.io.IOException;

public class DownloadProgress extends MeshCommand {

    public int size;
    public short percent;

    @Override
    public int parse(byte[] source, int length, int offset) throws IOException {
        // length is treated as the end position of the data, so at least eight bytes must remain
        // after offset; the check happens before any read.
        if (length - offset < 8) {
            throw new IOException("Expected 8 bytes data but have less than that");
        }

        // 4 bytes: size
        offset += 3;
        size = ByteCodec.readInt(source, offset);
        offset += 4;

        // 1 byte: percentage
        percent = (short)(source[offset] & 0xFF);

        // percent is masked to unsigned, so a byte 0xC8 reads as 200 rather than -56. The return
        // counts the prefix, size and percentage bytes: 3 + 4 + 1.
        return 8;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("=============== t5000 download r ===============");

        buffer.append("size:                              ").append(size);
        buffer.append("percent:                           ").append(percent);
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

}
