package app.dao

import app.api.HueApiClient
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.EffectPayload
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class EffectStepsCallback(
    private val done: Ref.BooleanRef
) : HueApiClient.Callback<EffectPayload?> {

    /**
     * done becomes true only when a non-null payload is stored; errors and null leave it
     * unchanged.
     */
    override fun onSuccess(result: EffectPayload?) {
        if (result != null) {
            AppDatabase.database.effectDao().update(result)
            val effectSteps = result.steps
            // Steps are inserted only when present.
            if (!effectSteps.isNullOrEmpty()) {
                AppDatabase.database.evsaRexDao().insertAll(effectSteps)
            }
            done.element = true
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
