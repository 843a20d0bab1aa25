/*
 * Turns color-picker input into mesh commands for the currently selected group. The brightness and
 * color handlers first store the new HSV in the shared colorState. They then launch an IO
 * coroutine that reads the selected group from groupSource and sends a command through dispatcher.
 * Each send is skipped when groupSource or its selected group is null, so groupSource has to be
 * assigned before input arrives. Brightness changes also publish a group status event on the main
 * thread.
 */
package groupscene.color

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.color.ColorState
import app.mesh.AppUtils
import app.mesh.command.HslLightCommand
import app.mesh.command.LightnessCommand2
import app.nav.NavViewModel
import app.status.DeviceStatusHub
import group.event.GroupEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorViewModel : BaseViewModel() {
    /**
     * Has to be set by the owner; while it is null, power, brightness and color calls send
     * nothing.
     */
    var groupSource : NavViewModel? = null
    
    /**
     * Shared between the handlers and the IO coroutine that builds the color command, so that
     * command carries whatever HSV is stored when it runs.
     */
    val colorState = ColorState()

    
    fun turnOnOffDevice(power: Boolean, fromUser: Boolean) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    groupSource?.selectedGroup?.value?.let {
                        dispatcher.postGroupUpdate(it, power)
                    }
                }
            }
        }
    }

    fun onBrightnessChanged(hsv: FloatArray, fromUser: Boolean) {
        AppUtils.runSafely{
            dispatcher.vibratorUtil.vibrateShort()
            colorState.setHsv(hsv)
            // hsv[2] is the value component scaled to a whole percent: 0.5 gives 50, and toInt
            // truncates, so 0.999 gives 99.
            sendToDeviceNewBrightness(((hsv[2]) * 100).toInt())
        }
    }

    fun onColorChanged(hsv: FloatArray, fromUser: Boolean) {
        AppUtils.runSafely {
            dispatcher.vibratorUtil.vibrateShort()

            colorState.setHsv(hsv)
            sendToDeviceNewColor()
        }
    }

    private fun sendToDeviceNewBrightness(brightness: Int) {
        AppUtils.runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    groupSource?.selectedGroup?.value?.let {
                        val cmd1 = LightnessCommand2(
                            dispatcher.userAppKey,
                            brightness
                        )
                        dispatcher.sendGroupMessageInternal(it, cmd1)

                        // The send runs on an IO thread, so the status event is posted to the main
                        // looper.
                        Handler(Looper.getMainLooper()).post {
                            // percent to the 0..255 scale
                            val lightness = brightness * 255 / 100
                            // Integer math on brightness 50 gives 50 * 255 / 100 = 127.
                            DeviceStatusHub.dispatchGroupStatus(
                                GroupEvent.GroupPositioned(it, lightness)
                            )
                        }
                    }

                }
            }
        }

    }

    private fun sendToDeviceNewColor() {
        AppUtils.runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    groupSource?.selectedGroup?.value?.let {

                        val s=colorState.toHsvBytes()
                        val hslColor = String.format(
                            "color: h %d s %d v %d",
                            s[0], s[1], s[2]
                        )

                        val cmd1 = HslLightCommand(
                            dispatcher.userAppKey,
                            colorState,
                            false
                        )
                        dispatcher.sendGroupMessageInternal(it, cmd1)
                    }
                }

            }
        }
    }
}
