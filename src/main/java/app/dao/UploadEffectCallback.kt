/*
 * After a successful effect update, saves the local effect and its steps through SaveEffectTask.
 * Errors are ignored, so the local copy stays unchanged.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.serviceonly.EffectBody
import com.torronex.hueservice.bean.ServiceErrorType

class UploadEffectCallback(
    private val effect: Effect,
    private val steps: List<EvsaRex>
) : HueApiClient.Callback<EffectBody?> {

    override fun onSuccess(result: EffectBody?) {
        // Saves the effect and steps this callback was built with, not the server's result, which
        // may be null.
        AppUtils.runSafely(SaveEffectTask(effect, steps))
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
