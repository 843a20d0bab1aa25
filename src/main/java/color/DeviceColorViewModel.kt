package color

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.color.ColorState
import app.mesh.AppUtils.runSafely
import app.mesh.command.HslLightCommand
import app.mesh.command.OnOffCommand2
import app.status.DeviceStatusHub
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.bean.Device
import device.event.DeviceEvent
import fenviren.NavViewModel

/**
 * Colour and power of the light selected in the device sheet: user changes of the wheel are sent
 * to it as HSL and on/off commands, as DeviceControlViewModel sends temperatures.
 */
class DeviceColorViewModel : BaseViewModel() {
    var deviceModel: NavViewModel? = null

    val colorState = ColorState()

    /** The wheel's inputs (ColorPickerBinding); unset, the wheel would start off and black. */
    val hue = MutableLiveData<Float>()
    val saturation = MutableLiveData<Float>()
    val brightness = MutableLiveData<Float>()
    val powerState = MutableLiveData<Boolean>()

    /** Starts the wheel from the light's stored colour (hue in degrees, saturation and brightness 0..255). */
    fun loadDevice(device: Device) {
        colorState.setHsb(device.h, device.s, device.brightness)
        powerState.value = device.onStatus
        hue.value = colorState.hsv[0]
        saturation.value = colorState.hsv[1]
        brightness.value = colorState.hsv[2]
    }

    val pickerListener = object : ColorPicker.ColorChangeListener {
        override fun onHsvChanged(hsv: FloatArray, fromUser: Boolean) {
            if (fromUser) sendColor(hsv)
        }

        override fun onColorChanged(hsv: FloatArray, fromUser: Boolean) {
            if (fromUser) sendColor(hsv)
        }

        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateShort()
                    val device = deviceModel?.selectedDevice?.value ?: return@runSafely
                    dispatcher.sendDeviceMessage(device, OnOffCommand2(dispatcher.userAppKey, power))
                    DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceAdded(device))
                }
            }
        }
    }

    private fun sendColor(hsv: FloatArray) {
        runSafely {
            dispatcher.vibratorUtil.vibrateTick()
            // The state is set first, because the command reads it.
            colorState.setHsv(hsv)
            val device = deviceModel?.selectedDevice?.value ?: return@runSafely
            dispatcher.sendDeviceMessage(device, HslLightCommand(dispatcher.userAppKey, colorState, false))
        }
    }
}
