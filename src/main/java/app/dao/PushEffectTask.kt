/*
 * Creates an effect on the server. It computes power consumption from the steps, copies the effect
 * and steps into an EffectBody and sends it. EffectStepsCallback then stores the reply and sets
 * done.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.serviceonly.EffectBody
import kotlin.jvm.internal.Ref

class PushEffectTask(
    private val effect: Effect,
    private val steps: List<EvsaRex>,
    private val dataManager: DataManager,
    private val done: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        // Runs on the effect before it is cloned into the payload.
        effect.computePowerConsumption(steps)
        val payload = EffectBody()
        payload.clone(effect)
        payload.steps = steps
        // dataManager.user must be set; if it is null, !! throws NullPointerException.
        HueApiClient.getInstance().createEffect(
            dataManager.user!!,
            payload,
            EffectStepsCallback(done)
        )
    }
}
