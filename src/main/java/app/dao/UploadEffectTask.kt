/*
 * Sends an updated effect with its steps to the server through updateEffect; UploadEffectCallback
 * stores them locally on success.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.serviceonly.EffectBody

class UploadEffectTask(
    private val effect: Effect,
    private val steps: List<EvsaRex>,
    private val dataManager: DataManager
) : () -> Unit {

    override fun invoke() {
        val payload = EffectBody()
        payload.clone(effect)
        payload.steps = steps
        // dataManager.user must be non-null or !! throws. Unlike PushEffectTask, power consumption
        // is not recomputed before sending.
        HueApiClient.getInstance().updateEffect(
            dataManager.user!!,
            payload,
            UploadEffectCallback(effect, steps)
        )
    }
}
