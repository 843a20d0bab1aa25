/*
 * Turns a ColorState into a light command in one of two modes fixed at construction: lightness
 * only, or full hue, saturation and lightness. The same colour can go out as a gateway
 * BleMeshCommand, as a mesh message to a group or to one device, or as a raw byte payload. The
 * constructor raises the value channel to at least 0.01 on the caller's ColorState itself, so
 * every later conversion sees that floor. The three mesh conversions log any exception and return
 * null.
 */
package app.mesh.command;

import android.graphics.Color;

import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.lighting.HslSetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import app.core.ApplicationHolder;
import app.color.ColorState;
import app.mesh.AppUtils;

public class HslLightCommand extends MeshCommand {
    /**
     * Public and shared with the caller; hsv is read as Android HSV, with hue in degrees and
     * saturation and value in 0..1.
     */
    public ColorState colorState;
    private long address = 0L;
    /**
     * Chooses the lightness-only path in toBleCommand and both toMeshMessage methods; toBytes
     * always sends the full colour state.
     */
    private boolean lightnessOnly;


    @Override
    public BleMeshCommand toBleCommand(Device device, Device gatewayDevice) {
        try {
            if (lightnessOnly) {
                LightnessCommand lightnessCommand = new LightnessCommand();
                LightnessCommand.DeviceInfo deviceInfo = new LightnessCommand.DeviceInfo();
                // The command address becomes the app key bytes, while the device id comes from
                // the gateway rather than from the target device.
                deviceInfo.setAppKey(ByteCodec.toAppKeyBytes(address));
                deviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(gatewayDevice.physicID));
                lightnessCommand.setDeviceInfo(deviceInfo);
                LightnessCommand.LightnessParams lightnessParams = new LightnessCommand.LightnessParams();
                // Addresses the target's first luminance element; a value of 0.5 becomes lightness
                // 50 on a 0..100 scale.
                lightnessParams.setBleMeshAddr(device.getLumEleInfo().keyAt(0));
                int lightness = (int) (this.colorState.hsv[2] * 100);
                lightnessParams.setLightness(lightness);
                lightnessCommand.setDeviceBleMeshInfo(lightnessParams);
                return lightnessCommand;
            } else {
                LightHslCommand lightHslCommand = new LightHslCommand();
                LightHslCommand.DeviceInfo deviceInfo = new LightHslCommand.DeviceInfo();
                deviceInfo.setAppKey(ByteCodec.toAppKeyBytes(address));
                deviceInfo.setDeviceId(ByteCodec.toDeviceIdBytes(gatewayDevice.physicID));
                lightHslCommand.setDeviceInfo(deviceInfo);

                // Going through an ARGB int quantizes the colour to 8-bit RGB, so the HSV sent
                // matches a colour an int can hold.
                int color = Color.HSVToColor(colorState.hsv);
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);

                // scale hue, saturation and lightness to the 0..65535 mesh range
                int hue = Math.round(hsv[0] * 65535 / 360);
                // Example: hue 180 gives round(180 * 65535 / 360) = round(32767.5) = 32768, and
                // saturation 0.5 also gives 32768.
                int sat = Math.round(hsv[1] * 65535);
                int lightness = Math.round(hsv[2] * 65535);
                new StringBuilder().append("h:").append(hue).append(" s:").append(sat).append(" l:").append(lightness);

                LightHslCommand.HslParams hslParams = new LightHslCommand.HslParams();
                hslParams.setHue(hue);
                hslParams.setSaturation(sat);
                hslParams.setLightness(lightness);
                // Uses the element serving the HSL server model, which can differ from the
                // luminance element used in lightness mode.
                hslParams.setBleMeshAddr(device.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId));
                lightHslCommand.setDeviceBleMeshInfo(hslParams);
                return lightHslCommand;
            }
        } catch (Exception ex) {
            // Failures are logged and null is returned, so callers receive no command rather than
            // an exception.
            AppUtils.logError(ex);
            return null;
        }
    }

    @Override
    public MeshMessage toMeshMessage(int groupAddress) {
        try {
            // Without mesh info there is no default app key index, so the method falls through to
            // return null.
            com.torronex.bean.bluetooth.MeshInfo meshInfo = ApplicationHolder.application.getMeshInfo();
            if (meshInfo != null) {
                if (lightnessOnly) {
                    int lightness = (int) (this.colorState.hsv[2] * 100);
                    // Truncation of a small value can give 0 or 1; both go out as 1 before
                    // lum2lightness maps the 0..100 value onto the mesh lightness scale.
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    return LightnessSetMessage.getSimple(groupAddress, meshInfo.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(lightness), false, 0);
                } else {
                    int color = Color.HSVToColor(colorState.hsv);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);

                    int hue = Math.round(hsv[0] * 65535 / 360);
                    int sat = Math.round(hsv[1] * 65535);
                    int lightness = Math.round(hsv[2] * 65535);
                    new StringBuilder().append("set hsl: hue -> ").append(hue).append(" sat -> ").append(sat)
                            .append(" lightness -> ").append(lightness);
                    // Here the argument order is lightness, hue, saturation, unlike the hue-first
                    // setters used for the BLE command.
                    return HslSetMessage.getSimple(groupAddress, meshInfo.getDefaultAppKeyIndex(), lightness, hue, sat, false, 0);
                }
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
                if (lightnessOnly) {
                    int lightness = (int) (this.colorState.hsv[2] * 100);
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    // Lightness mode targets the device's first luminance element, while the HSL
                    // branch below targets the HSL server element.
                    return LightnessSetMessage.getSimple(device.getLumEleInfo().keyAt(0), meshInfo.getDefaultAppKeyIndex(), UnitConvert.lum2lightness(lightness), false, 0);
                } else {
                    int color = Color.HSVToColor(colorState.hsv);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);

                    int hue = Math.round(hsv[0] * 65535 / 360);
                    int sat = Math.round(hsv[1] * 65535);
                    int lightness = Math.round(hsv[2] * 65535);
                    new StringBuilder().append("set hsl: hue -> ").append(hue).append(" sat -> ").append(sat)
                            .append(" lightness -> ").append(lightness);
                    return HslSetMessage.getSimple(device.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId), meshInfo.getDefaultAppKeyIndex(), lightness, hue, sat, false, 0);
                }
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
        return null;
    }


    public HslLightCommand(long address, ColorState colorState, boolean lightnessOnly) {
        this.colorState = colorState;
        // Writes into the passed ColorState, so the caller's object also ends up with a value of
        // at least 0.01.
        if (colorState.hsv[2] < 0.01) {
            colorState.hsv[2] = 0.01f;
        }
        this.address = address;
        this.lightnessOnly = lightnessOnly;
    }

    @Override
    public byte[] toBytes() {
        ByteBuilder builder = new ByteBuilder();
        byte[] addressBytes = ByteCodec.toLongBytes(address);
        byte[] stateBytes = colorState.toBytes();
        // Two leading bytes, the address bytes, then the colour state's own serialization;
        // lightnessOnly has no effect on this payload.
        builder.appendBytes(new byte[]{0x00, 0x05});
        builder.appendBytes(addressBytes);
        builder.appendBytes(stateBytes);
        return builder.toByteArray();
    }
}
