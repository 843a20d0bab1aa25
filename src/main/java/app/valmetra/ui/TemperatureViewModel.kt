/*
 * Holds the group being controlled and turns temperature-picker callbacks into device commands.
 * setLight has to come first: it stores the group and publishes its power state and a starting
 * KelvinTemp, and until then currentLight is null and no send is made. Power changes update the
 * group's isEnabled and call updateSharingGroupStatus on the IO dispatcher. Temperature and
 * brightness changes update one shared kelvinTemp and send it through tempSendMutex. Callbacks
 * with fromUser false are ignored, so values pushed into the picker by code are not sent back to
 * the device.
 */
package app.valmetra.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.color.KelvinTemp
import app.dao.DataManager
import app.mesh.AppUtils.runSafely
import app.valmetra.ShareGroupDetail
import com.torronex.app.ui.common.view.TempColorPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TemperatureViewModel: BaseViewModel() {

      /**
       * Only setLight changes it, because the setter is private.
       */
      var currentLight: ShareGroupDetail?=null
          private set
      var powerOn: Boolean=false
 /**
  * One instance updated in place by both the temperature and the brightness callback, so each send
  * carries the latest value of both.
  */
 val kelvinTemp = KelvinTemp()
     var powerLiveData= MutableLiveData<Boolean>()
    var kelvinLiveData= MutableLiveData<KelvinTemp>()
     fun setLight(light: ShareGroupDetail?){
         this.currentLight=light
         // Null when either the light or its group is null.
         powerLiveData.value = light?.group?.isEnabled
         // A separate object from kelvinTemp, so this starting value does not change what the next
         // send contains.
         kelvinLiveData.value = KelvinTemp(0f,50f)
     }
    var pickerListener = object : TempColorPicker.ChangeListener{
        override fun onPowerChanged(powerOn: Boolean, fromUser: Boolean) {
            if (!fromUser)
                return
            dispatcher.vibratorUtil.vibrateShort()
            // Records the last power state set by the user.
            this@TemperatureViewModel.powerOn=powerOn
            sendPowerToDevice(powerOn)
        }

        override fun onTemperatureChanged(temp: Float, brightness: Float, fromUser: Boolean) {
            if (!fromUser)
                return
            dispatcher.vibratorUtil.vibrateTick()
            // Both callbacks receive the temperature and the brightness. Example: a brightness
            // drag passes the current temperature along with the new brightness, so kelvinTemp
            // keeps both values.
            kelvinTemp.update(temp,brightness)
            sendTempToDevice()

        }

        override fun onBrightnessChanged(temp: Float, brightness: Float, fromUser: Boolean) {
            if (!fromUser)
                return
            dispatcher.vibratorUtil.vibrateTick()
            kelvinTemp.update(temp,brightness)
            sendTempToDevice()
        }


    }


    private fun sendPowerToDevice(powerOn:Boolean) {
        runSafely {
            currentLight?.let { light ->
                viewModelScope.launch{
                    withContext(Dispatchers.IO) {
                        // The change is made on the IO thread, directly on the group object that
                        // setLight stored.
                        light.group?.isEnabled=powerOn
                        var shareGroup=light.sharingGroupObject?.id?:""
                        DataManager.getInstance().updateSharingGroupStatus(shareGroup,powerOn)

                    }
                }
            }
        }
    }
    /**
     * Held across the switch to IO, so one temperature send finishes before the next begins.
     */
    private val tempSendMutex = Mutex()
     private fun sendTempToDevice() {
        runSafely {
            currentLight?.let { light ->
                val tempBytes = kelvinTemp.toBytes()
                viewModelScope.launch{
                    tempSendMutex.withLock {
                    withContext(Dispatchers.IO) {
                        var shareGroup=light.sharingGroupObject?.id?:""
                        // The bytes are taken on the main thread when the change is made, and sends
                        // go out one at a time in the order they were made.
                        DataManager.getInstance().setSharingGroupTemperature(shareGroup,tempBytes)
                    }
                    }
                }
            }
        }
    }
}
