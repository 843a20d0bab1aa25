/*
 * Sets a light level either as lightness alone or as colour temperature, chosen by useLightness.
 * It renders that choice as a BLE command object, a mesh set message or a raw byte frame. All
 * three read the shared KelvinTemp state at call time, so replacing or changing state after
 * construction affects later conversions. Mesh messages need the application's MeshInfo and come
 * back null when it is absent. Any exception during conversion is logged and also gives null.
 */
package app.mesh.command;

import app.core.ApplicationHolder;
import app.color.KelvinTemp;
import app.mesh.AppUtils;
import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.MeshInfo;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureSetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;

public class LightLevelCommand extends MeshCommand {
    private final long appKey;
    /**
     * Public and not final; the constructor's lightness floor applies only to the object passed
     * in, not to a later replacement.
     */
    public KelvinTemp state;
    private boolean useLightness;

    public LightLevelCommand(long appKey, KelvinTemp state, boolean useLightness) {
        this.state = state;
        // Lightness below 1 is raised to 1 on the given object itself, so 0.4 becomes 1.0 and the
        // int casts below give at least 1.
        if (this.state.getLightness() < 1.0f) {
            this.state.setLightness(1.0f);
        }
        this.appKey = appKey;
        this.useLightness = useLightness;
    }

    @Override
    public BleMeshCommand toBleCommand(Device systemDevice, Device bulb) {
        try {
            // In lightness mode the target is the first key of the system device's lightness
            // element info. In temperature mode it is the first key of its temperature element
            // info. The device id always comes from the bulb.
            if (this.useLightness) {
                LightnessCommand command = new LightnessCommand();
                LightnessCommand.DeviceInfo deviceInfo = new LightnessCommand.DeviceInfo();
                deviceInfo.setAppKey(ByteCodec.toAppKeyBytes(this.appKey));
                deviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(bulb.physicID));
                command.setDeviceInfo(deviceInfo);
                LightnessCommand.LightnessParams lightnessParams = new LightnessCommand.LightnessParams();
                lightnessParams.setBleMeshAddr(systemDevice.getLumEleInfo().keyAt(0));
                lightnessParams.setLightness((int) this.state.getLightness());
                command.setDeviceBleMeshInfo(lightnessParams);
                return command;
            }
            TempLightnessCommand tempCommand = new TempLightnessCommand();
            TempLightnessCommand.DeviceInfo tempDeviceInfo = new TempLightnessCommand.DeviceInfo();
            tempDeviceInfo.setAppKey(ByteCodec.toAppKeyBytes(this.appKey));
            tempDeviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(bulb.physicID));
            tempCommand.setDeviceInfo(tempDeviceInfo);
            TempLightnessCommand.TempLightnessParams ctlParams = new TempLightnessCommand.TempLightnessParams();
            // Temperature mode still sends the lightness, alongside the Kelvin value truncated to
            // int.
            ctlParams.setLightness((int) this.state.getLightness());
            ctlParams.setTempLightness((int) this.state.getTemperature());
            ctlParams.setBleMeshAddr(systemDevice.getTempEleInfo().keyAt(0));
            tempCommand.setDeviceBleMeshInfo(ctlParams);
            return tempCommand;
        } catch (Exception e) {
            AppUtils.logError(e);
            return null;
        }
    }

    @Override
    public MeshMessage toMeshMessage(int meshAddress) {
        try {
            MeshInfo application = ApplicationHolder.application.getMeshInfo();
            if (application != null) {
                if (this.useLightness) {
                    int temp = (int) this.state.getLightness();
                    // The int cast truncates, so the floor is checked again: 1.9 becomes 1, and
                    // anything at or below 1 becomes 1.
                    if (temp <= 1) {
                        temp = 1;
                    }
                    return LightnessSetMessage.getSimple(meshAddress, application.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(temp), false, 0);
                }
                // Kelvin is mapped linearly onto 0 to 100 over 2700 to 6500: 4600 K gives (1900 ×
                // 100) / 3800 = 50. Values outside that span give results below 0 or above 100,
                // which go to temp100ToTemp unchanged.
                return CtlTemperatureSetMessage.getSimple(meshAddress, application.getDefaultAppKeyIndex(), UnitConvert.temp100ToTemp((int) (((this.state.getTemperature() - 2700.0f) * 100.0f) / 3800.0f)), 0, false, 0);
            }
            return null;
        } catch (Exception e) {
            AppUtils.logError(e);
            return null;
        }
    }

    @Override
    public MeshMessage toMeshMessage(Device bleBulb) {
        try {
            MeshInfo application = ApplicationHolder.application.getMeshInfo();
            if (application != null) {
                if (this.useLightness) {
                    int temp = (int) this.state.getLightness();
                    if (temp <= 1) {
                        temp = 1;
                    }
                    // Unlike the int overload, the destination comes from the device's element
                    // info (first lightness or temperature key), not from its mesh address.
                    return LightnessSetMessage.getSimple(bleBulb.getLumEleInfo().keyAt(0), application.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(temp), false, 0);
                }
                return CtlTemperatureSetMessage.getSimple(bleBulb.getTempEleInfo().keyAt(0), application.getDefaultAppKeyIndex(), UnitConvert.temp100ToTemp((int) (((this.state.getTemperature() - 2700.0f) * 100.0f) / 3800.0f)), 0, false, 0);
            }
            return null;
        } catch (Exception e) {
            AppUtils.logError(e);
            return null;
        }
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] appKeyBytes = ByteCodec.toLongBytes(this.appKey);
        byte[] stateBytes = this.state.toBytes();
        // Frame: bytes 0, 6, then the app key from toLongBytes, then the state's own bytes.
        byte[] opcode = {0, 6};
        builder.appendBytes(opcode);
        builder.appendBytes(appKeyBytes);
        builder.appendBytes(stateBytes);
        return builder.toByteArray();
    }
}
