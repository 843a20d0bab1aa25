/*
 * Loads effects and their steps from the dispatcher off the main thread and publishes them as
 * wrappers through LiveData. It can also send an effect's steps to the selected device as a
 * colour-list command. Loading starts at construction, and the reload, refresh and schedule
 * methods all repeat it. applyEffect only sends once setDeviceViewModel has been given a model
 * with a selected device.
 */
package ui.fenviren.effect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import app.mesh.command.ColorListCommand
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import fenviren.NavViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectViewModel : BaseViewModel() {

    private val effectsLiveData = MutableLiveData<List<EffectWrapper>>()
    /**
     * Assigned on the IO thread inside loadEffects and read only there.
     */
    private lateinit var listEffect: List<Effect>

    private var deviceViewModel: NavViewModel? = null

    init {
        loadEffects()
    }

    fun applyEffect(effectWrapper: EffectWrapper) {
        // Sends nothing if no device view model was set or no device is selected.
        deviceViewModel?.selectedDevice?.value?.also {
            val stepModels = dispatcher.toStepModels(effectWrapper.evsaRexList)
            val colorListCommand = ColorListCommand(
                dispatcher.userAppKey,
                stepModels
            )
            dispatcher
                .sendDeviceMessage(
                    it,
                    colorListCommand
                )
        }
    }

    fun reloadEffects() {
        loadEffects()
    }

    fun refreshEffects() {
        loadEffects()
    }

    fun getEffectsLiveData(): MutableLiveData<List<EffectWrapper>> {
        return effectsLiveData
    }

    fun scheduleLoadEffects() {
        AppUtils.runSafely {
            loadEffects()
        }
    }

    fun setDeviceViewModel(deviceViewModel: NavViewModel?) {
        this.deviceViewModel = deviceViewModel
    }

    private fun loadEffects() {
        AppUtils.runSafely {
            // Each call launches its own coroutine, so overlapping loads may finish in any order,
            // and the last one to post wins.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    listEffect = dispatcher.effects
                    val effectWrappers = ArrayList<EffectWrapper>()
                    for (effect in listEffect) {
                        // Missing steps become an empty list, so the effect is still listed.
                        val effectSteps = dispatcher.getEffectSteps(effect.id).orEmpty()
                        effectWrappers.add(EffectWrapper(effect, effectSteps))
                    }
                    // Setting the value must happen on the main thread, so the result is posted
                    // there from the IO context.
                    Handler(Looper.getMainLooper()).post {
                        effectsLiveData.value = effectWrappers
                    }
                }
            }
        }
    }
}
