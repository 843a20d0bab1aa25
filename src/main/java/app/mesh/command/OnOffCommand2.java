/*
 * Switches a light on or off, keeping the choice as byte 1 or 0. It renders that choice as a BLE
 * on/off command, a generic on/off mesh message or a raw byte frame. The mesh messages use the
 * default app key index from the application's MeshInfo and are null when that is absent. The BLE
 * command and the byte frame use the app key given to the constructor.
 */
package app.mesh.command;

import app.core.ApplicationHolder;
import app.mesh.AppUtils;
import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;

public class OnOffCommand2 extends MeshCommand {
    private long appKey;
    private byte onOffState;

    public OnOffCommand2(long appKey, boolean isOn) {
        if (isOn) {
            this.onOffState = 1;
        } else {
            this.onOffState = 0;
        }
        this.appKey = appKey;
    }

    @Override
    public BleMeshCommand toBleCommand(Device systemDevice, Device bulb) {
        // The target address here is the system device's own mesh address, and the device id comes
        // from the bulb. Any exception is logged and gives null.
        try {
            OnOffCommand command = new OnOffCommand();
            OnOffCommand.DeviceInfo deviceInfo = new OnOffCommand.DeviceInfo();
            deviceInfo.setAppKey(ByteCodec.toAppKeyBytes(this.appKey));
            deviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(bulb.physicID));
            command.setDeviceInfo(deviceInfo);
            OnOffCommand.OnOffParams onOffParams = new OnOffCommand.OnOffParams();
            onOffParams.setBleMeshAddr(systemDevice.meshAddress);
            onOffParams.setState(this.onOffState);
            command.setDeviceBleMeshInfo(onOffParams);
            return command;
        } catch (Exception e) {
            AppUtils.logError(e);
            return null;
        }
    }

    public boolean isOn() {
        return this.onOffState == 1;
    }

    @Override
    public MeshMessage toMeshMessage(int meshAddress) {
        // getMeshInfo is fetched once for the check and again for the key index, so the two reads
        // are separate calls.
        if (ApplicationHolder.application.getMeshInfo() != null) {
            return OnOffSetMessage.getSimple(meshAddress, ApplicationHolder.application.getMeshInfo().getDefaultAppKeyIndex(), this.onOffState, false, 0);
        }
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device bleBulb) {
        if (ApplicationHolder.application.getMeshInfo() != null) {
            return OnOffSetMessage.getSimple(bleBulb.meshAddress, ApplicationHolder.application.getMeshInfo().getDefaultAppKeyIndex(), this.onOffState, false, 0);
        }
        return null;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] appKeyBytes = ByteCodec.toLongBytes(this.appKey);
        // Frame: bytes 0, 1, then the app key bytes, then one state byte (1 for on, 0 for off).
        byte[] opcode = {0, 1};
        builder.appendBytes(opcode);
        builder.appendBytes(appKeyBytes);
        builder.appendByte(this.onOffState);
        return builder.toByteArray();
    }
}
