/*
 * Sends a single lightness value as a gateway BleMeshCommand, as a lightness set message to a
 * group or to a device's first luminance element, or as a raw byte payload. The value is stored
 * exactly as given; only the two mesh message paths raise it to at least 1. The three mesh
 * conversions log any exception and return null.
 */
package app.mesh.command;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import app.core.ApplicationHolder;
import app.mesh.AppUtils;

public class LightnessCommand2 extends MeshCommand {

    /**
     * Public and read at conversion time, so a change after construction affects every later
     * conversion.
     */
    public int lightness;
    private long address;

    public LightnessCommand2(long address, int lightness) {
        this.lightness = lightness;
        this.address = address;
    }

    @Override
    public BleMeshCommand toBleCommand(Device device, Device gatewayDevice) {
        try {
            LightnessCommand lightnessCommand = new LightnessCommand();
            LightnessCommand.DeviceInfo deviceInfo = new LightnessCommand.DeviceInfo();
            deviceInfo.setAppKey(ByteCodec.toAppKeyBytes(address));
            deviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(gatewayDevice.physicID));
            lightnessCommand.setDeviceInfo(deviceInfo);
            LightnessCommand.LightnessParams lightnessParams = new LightnessCommand.LightnessParams();
            lightnessParams.setBleMeshAddr(device.getLumEleInfo().keyAt(0));
            // Passed unchanged, so 0 stays 0 here, unlike in the mesh message paths.
            lightnessParams.setLightness(this.lightness);
            lightnessCommand.setDeviceBleMeshInfo(lightnessParams);
            return lightnessCommand;
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(int groupAddress) {
        try {
            com.torronex.bean.bluetooth.MeshInfo meshInfo = ApplicationHolder.application.getMeshInfo();
            if (meshInfo != null) {
                int lightness = this.lightness;
                // Values of 1 or below become 1; for example 0 and -5 both go out as
                // lum2lightness(1).
                if (lightness <= 1) {
                    lightness = 1;
                }
                // The app key index is the mesh's default one; the address field is used only by
                // the BLE and byte forms.
                return LightnessSetMessage.getSimple(groupAddress, meshInfo.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(lightness), false, 0);
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device device) {
        try {
            com.torronex.bean.bluetooth.MeshInfo meshInfo = ApplicationHolder.application.getMeshInfo();
            if (meshInfo != null) {
                int lightness = this.lightness;
                if (lightness <= 1) {
                    lightness = 1;
                }
                return LightnessSetMessage.getSimple(device.getLumEleInfo().keyAt(0), meshInfo.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(lightness), false, 0);
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
        return null;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] addressBytes = ByteCodec.toLongBytes(address);
        // Only the low 8 bits survive: 50 stays 50, but 300 becomes 44.
        byte lightnessByte = (byte) lightness;
        builder.appendBytes(new byte[]{0x00, 0x0A});
        builder.appendBytes(addressBytes);
        builder.appendByte(lightnessByte);
        return builder.toByteArray();
    }
}
