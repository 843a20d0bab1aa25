/*
 * Turns user actions for on/off, brightness and colour temperature into mesh messages for one
 * Group. Each handler vibrates, updates the shared KelvinTemp controller where needed and launches
 * a send on the IO dispatcher in viewModelScope. Nothing is sent while group is null.
 */
package temperature

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.color.KelvinTemp
import com.torronex.bean.Group
import app.mesh.command.LightLevelCommand
import app.mesh.command.LightnessCommand2
import group.event.GroupEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.status.DeviceStatusHub
import app.mesh.AppUtils.runSafely

class TemperatureViewModel : BaseViewModel() {

    /**
     * Must be set before any handler fires; while it is null, commands are skipped without any
     * error.
     */
    var group: Group? = null
    /**
     * The colour send builds its command from this controller when its coroutine runs, so it
     * carries the values current at that moment.
     */
    val colorController: KelvinTemp = KelvinTemp()

    private fun turnOnOffDevice(on:Boolean) {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                group?.let {
                    // Send the message to the group
                    dispatcher.postGroupUpdate(it, on)
                }
            }
        }
    }

    /**
     * Example: value 55.9f arrives here as 55, and the status event then reports 55 * 255 / 100 =
     * 140.
     */
    private fun sendToDeviceNewBrightness(brightness:Int) {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                group?.let {

                    val lightnessCommand2 =
                        LightnessCommand2(dispatcher.userAppKey, brightness)
                    dispatcher.sendGroupMessageInternal(it, lightnessCommand2)

                    // Brightness is a percentage; the status event expects a 0..255 level
                    Handler(Looper.getMainLooper()).post {
                        // The status event is posted to the main looper, so its handlers run there
                        // and not on the IO thread that sent the command. Integer division truncates, so 10
                        // percent gives 25.5, which becomes 25.
                        DeviceStatusHub.dispatchGroupStatus(
                            GroupEvent.GroupPositioned(
                                it,
                                brightness * 255 / 100
                            )
                        )
                    }
                }
            }

        }
    }

    private fun sendToDeviceNewColor() {

        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                group?.let {


                    val lightLevelCommand =
                        LightLevelCommand(dispatcher.userAppKey, colorController, false)
                    dispatcher.sendGroupMessageInternal(it, lightLevelCommand)

                }
            }

        }
    }


    /**
     * Each call launches its own coroutine. Rapid toggles or slider moves therefore send separate
     * messages whose order across IO threads is not fixed.
     */
    fun onOnOffToggled(on: Boolean) {
        runSafely {
            dispatcher.vibratorUtil.vibrateShort()
            turnOnOffDevice(on)
        }
    }

    fun onBrightnessChanged(sat: Float, value: Float) {
       runSafely{
           dispatcher.vibratorUtil.vibrateTick()
           colorController.update(sat,value)

           // The string is not used; only value.toInt() is sent, which truncates toward zero.
           value.toString().also {
               sendToDeviceNewBrightness(value.toInt())
           }
       }

    }

    fun onColorChanged(sat: Float, value: Float) {
        runSafely {
            dispatcher.vibratorUtil.vibrateTick()
            colorController.update(sat, value)
            sendToDeviceNewColor()
        }
    }
}
