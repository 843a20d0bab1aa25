/*
 * Holds the color and power state of one shared group and sends user changes through DataManager.
 * The fragment calls loadDevice with the selected group, which sets the starting power and
 * brightness LiveData. pickerListener acts only on changes flagged fromUser: it vibrates, updates
 * hsv or powerOn, then calls sendNewColorToDevice or turnOnOffDevice. Both launch in
 * viewModelScope and make their DataManager call on Dispatchers.IO, and colorSendMutex lets only
 * one color send run at a time.
 */
package app.valmetra.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.color.ColorState
import app.dao.DataManager
import app.mesh.AppUtils.runSafely
import app.valmetra.ShareGroupDetail
import com.torronex.app.ui.common.view.ColorPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ColorShareViewModel: BaseViewModel() {

    /**
     * Null until loadDevice runs; while it is null, picker edits still update hsv and powerOn but
     * nothing is sent.
     */
    var device: ShareGroupDetail? = null
    val hsv = ColorState()
    var powerOn = true
    val valueLiveData = MutableLiveData<Float>()
    val hueLiveData = MutableLiveData<Float>()
    val saturationLiveData = MutableLiveData<Float>()
    /**
     * Starts false, so the picker shows power off until loadDevice supplies the group's state.
     */
    val powerLiveData = MutableLiveData<Boolean>(false)

    /**
     * Shared with the fragment, which adds and removes it on the picker; changes reported with
     * fromUser false are ignored, so only user edits are sent.
     */
    val pickerListener = object : ColorPicker.ColorChangeListener {
        override fun onHsvChanged(values: FloatArray, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateTick()
                    val msg = "brightness :" + values[2] + " fromUser " + fromUser
                    hsv.update(values)
                    sendNewColorToDevice()
                }
            }
        }

        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    dispatcher.vibratorUtil.vibrateShort()
                    val msg = "Power :" + power + " fromUser " + fromUser
                    powerOn = power
                    turnOnOffDevice(power)
                }
            }
        }

        override fun onColorChanged(values: FloatArray, fromUser: Boolean) {
            if (fromUser) {
                dispatcher.vibratorUtil.vibrateTick()
                val msg =
                    "H:" + values[0] + " S:" + values[1] + " V:" + values[2] + " fromUser " + fromUser
                hsv.update(values)
                sendNewColorToDevice()
            }
        }
    }

    private val colorSendMutex = Mutex()
    private fun sendNewColorToDevice() {
        runSafely {
            device?.let {
                // Encoded on the calling thread before the launch, so each send carries the color
                // as it was at that change.
                val hsl = hsv.toBytes()
                viewModelScope.launch {
                    // Rapid drags launch many sends; the lock makes them wait for each other
                    // rather than run setSharingGroupColor at the same time.
                    colorSendMutex.withLock {
                    withContext(
                        Dispatchers.IO
                    ) {
                        // If sharingGroupObject or its id is null, groupId falls back to "" and
                        // the call is still made.
                        val groupId = it.sharingGroupObject?.id ?: ""
                        DataManager.getInstance().setSharingGroupColor(groupId, hsl)
                    }
                    }
                }
            }
        }
    }

    private fun turnOnOffDevice(c: Boolean) {
        runSafely {
            device?.let {
                // The local flag changes at once, before the IO call starts, whatever that call's
                // result.
                it.group?.isEnabled = c
                // No mutex here, so a power update can overlap another power update or a color
                // send.
                viewModelScope.launch {
                    withContext(
                        Dispatchers.IO
                    ) {
                        val groupId = it.sharingGroupObject?.id ?: ""
                        DataManager.getInstance().updateSharingGroupStatus(groupId, c)
                    }
                }
            }
        }
    }

    /**
     * LiveData.setValue must run on the main thread. Hue and saturation are not set, so the picker
     * keeps its own H and S, while brightness is always reset to 0.5.
     */
    fun loadDevice(c: ShareGroupDetail?) {
        runSafely {
            this.device = c


            powerLiveData.setValue(c?.group?.isEnabled)
            valueLiveData.setValue(0.5f)
        }
    }
}
