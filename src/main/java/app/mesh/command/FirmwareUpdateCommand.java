package app.mesh.command;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;
import mesh.MeshCommand;

import java.nio.charset.StandardCharsets;

public class FirmwareUpdateCommand extends MeshCommand {

    private long address;
    private String firmwareUrl = "http://api.firmware-host.example/static/firmwares";
    private short firmwareId = 10856;

    public FirmwareUpdateCommand(long address) {
        this.address = address;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] addressBytes = ByteCodec.toByteArray(address);
        byte[] firmwareIdBytes = ByteCodec.toShortBytes(firmwareId);
        byte[] firmwareUrlBytes = firmwareUrl.getBytes(StandardCharsets.UTF_8);
        byte firmwareUrlLen = (byte) firmwareUrlBytes.length;
        builder.append(new byte[]{0x05, 0x00});
        builder.append(addressBytes);
        builder.append(firmwareIdBytes);
        builder.append(firmwareUrlLen);
        builder.append(firmwareUrlBytes);
        return builder.toByteArray();
    }

    @Override
    public BleMeshCommand buildSetMessage(Device sourceDevice, Device targetDevice) {
        return null;
    }

    @Override
    public MeshMessage buildGroupMessage(int groupAddress) {
        return null;
    }

    @Override
    public MeshMessage buildDeviceMessage(Device device) {
        return null;
    }
}
