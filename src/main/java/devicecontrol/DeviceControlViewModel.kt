/*
 * Turns user changes on a color-temperature picker into mesh commands for the device selected in
 * deviceModel. Each listener callback ignores changes not made by the user. For user changes it
 * vibrates, records the new state in powerOn or colorState, then calls a send method. Each send
 * method looks up the selected device and sends a command through dispatcher. Power and brightness
 * sends also dispatch a status event through DeviceStatusHub. Until deviceModel is set and has a
 * selected Device, every send returns without doing anything.
 */
package devicecontrol

import android.os.Handler
import android.os.Looper
import app.base2.BaseViewModel
import app.color.KelvinTemp
import app.mesh.command.LightLevelCommand
import app.mesh.command.LightnessCommand2
import app.mesh.command.OnOffCommand2
import app.status.DeviceStatusHub
import app.mesh.AppUtils.runSafely
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Device
import device.event.DeviceEvent
import fenviren.NavViewModel

class DeviceControlViewModel : BaseViewModel() {
    var deviceModel: NavViewModel? = null
        set(value) {
            field = value
            // Keeps powerOn in step with the newly assigned model, falling back to false when the
            // model, its selection or the Device cast yields null.
            powerOn = (value?.selectedDevice?.value as Device?)?.onStatus ?: false
        }

    val colorState = KelvinTemp()
    var powerOn = true

    init {
        val device = deviceModel?.selectedDevice?.value
        // Initializers run in order, so deviceModel is still null here and powerOn becomes false,
        // replacing the true assigned just above.
        powerOn = (device as Device?)?.onStatus ?: false
    }

    val colorPickerListener: TempColorPicker.ChangeListener = object : TempColorPicker.ChangeListener {
        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateShort()
                    StringBuilder().append("Power :").append(power).append(" fromUser ").append(fromUser)
                    powerOn = power
                    sendPower(power)
                }
            }
        }

        override fun onBrightnessChanged(temp: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateTick()
                    StringBuilder().append("Temp:").append(temp).append(" brightness:").append(brightness)
                        .append(" fromUser ").append(fromUser)
                    // colorState holds both values together because sendColorTemp takes no
                    // arguments and builds its command from this shared state.
                    colorState.update(temp, brightness)
                    // toInt truncates toward zero, so a brightness of 42.9 is sent as 42.
                    sendBrightness(brightness.toInt())
                }
            }
        }

        override fun onTemperatureChanged(temp: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateTick()
                    StringBuilder().append("Temp:").append(temp).append(" brightness:").append(brightness)
                        .append(" fromUser ").append(fromUser)
                    colorState.update(temp, brightness)
                    // This must follow the update above, or the command would carry the previous
                    // temperature.
                    sendColorTemp()
                }
            }
        }
    }

    private fun sendPower(onStatus: Boolean) {
        runSafely {
            // Get selected device
            val device = deviceModel?.selectedDevice?.value as Device? ?: return@runSafely
            // Create command message
            val command = OnOffCommand2(dispatcher.userAppKey, onStatus)
            StringBuilder().append("Send message :").append(onStatus)
            // Send message to node
            dispatcher.sendDeviceMessage(device, command)
            // Runs on whatever thread called sendPower.
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceAdded(device))
        }
    }

    private fun sendBrightness(brightness: Int) {
        runSafely {
            // Get selected device
            val device = deviceModel?.selectedDevice?.value as Device? ?: return@runSafely
            // Create command message
            val command = LightnessCommand2(dispatcher.userAppKey, brightness)
            // Send message to node
            dispatcher.sendDeviceMessage(device, command)
            // Unlike sendPower, this posts the status dispatch to the main looper, so it runs on
            // the main thread after this call returns.
            Handler(Looper.getMainLooper()).post { DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceFound(device)) }
        }
    }

    private fun sendColorTemp() {
        runSafely {
            // Get selected device
            val device = deviceModel?.selectedDevice?.value as Device? ?: return@runSafely
            // Create command message
            val command = LightLevelCommand(dispatcher.userAppKey, colorState, false)
            // Send message to node
            dispatcher.sendDeviceMessage(device, command)
        }
    }
}
