/*
 * Builds the byte payload for a firmware update aimed at one address: two leading bytes, the
 * address bytes, a fixed firmware id, then the firmware URL prefixed by its length. toBytes is the
 * only method here that assembles data.
 */
package app.mesh.command;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

import java.nio.charset.StandardCharsets;

public class FirmwareUpdateCommand extends MeshCommand {

    private long address;
    /**
     * Read from a system property when one is set, otherwise from the built-in default, once per
     * instance at construction.
     */
    private String firmwareUrl = System.getProperty("myhue.firmware.url", "https://api.firmware-host.example/static/firmwares");
    private short firmwareId = 10856;

    public FirmwareUpdateCommand(long address) {
        this.address = address;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] addressBytes = ByteCodec.toLongBytes(address);
        byte[] firmwareIdBytes = ByteCodec.toShortBytes(firmwareId);
        byte[] firmwareUrlBytes = firmwareUrl.getBytes(StandardCharsets.UTF_8);
        // The length prefix keeps only the low 8 bits of the UTF-8 byte count, which can differ
        // from the URL's character count.
        byte firmwareUrlLen = (byte) firmwareUrlBytes.length;
        builder.appendBytes(new byte[]{0x05, 0x00});
        builder.appendBytes(addressBytes);
        builder.appendBytes(firmwareIdBytes);
        builder.appendByte(firmwareUrlLen);
        builder.appendBytes(firmwareUrlBytes);
        return builder.toByteArray();
    }

    @Override
    public BleMeshCommand toBleCommand(Device sourceDevice, Device targetDevice) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(int groupAddress) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device device) {
        return null;
    }
}
