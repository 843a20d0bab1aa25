/*
 * Copies a mesh command onto the local Device fields, choosing the update by command type, and
 * pushes the device through DataManager only when refresh is set. Command types not matched here
 * change no fields.
 */
package app.dao

import app.mesh.command.ColorListCommand
import app.mesh.command.HslLightCommand
import app.mesh.command.LightLevelCommand
import app.mesh.command.LightnessCommand2
import app.mesh.command.OnOffCommand2
import app.mesh.command.MeshCommand
import com.torronex.bean.Device

/**
 * 根据消息更新本地设备状态对象，再按需交给 DataManager 处理。
 */
internal class DeviceStateApplier(
    private val message: MeshCommand,
    private val device: Device,
    private val refresh: Boolean,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        if (message is OnOffCommand2) {
            device.onStatus = message.isOn
        } else if (message is HslLightCommand) {
            val hsl = message.colorState.hslValues()
            device.h = hsl[0]
            device.s = hsl[1]
            // lightMode 0 is set for HSL color, 1 for level with temperature, and 4 for a color
            // list.
            device.lightMode = 0
            device.brightness = hsl[2].toInt()
        } else if (message is LightLevelCommand) {
            device.kTemp = message.state.temperature
            device.lightMode = 1
            // Lightness is a percentage scaled to the 0–255 brightness range; for example, 50
            // gives 127 and 100 gives 255.
            device.brightness = (message.state.lightness * 255 / 100).toInt()
        } else if (message is ColorListCommand) {
            device.lightMode = 4
        } else if (message is LightnessCommand2) {
            device.brightness = message.lightness * 255 / 100
        }
        // Without refresh, only the in-memory Device changes and nothing is pushed.
        if (refresh) {
            dataManager.pushDeviceState(device)
        }
    }
}
