/*
 * Stores an effect returned by the server and its steps in the local database, then sets the
 * shared done flag for whoever waits on it.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.EffectBody
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class EffectStepsCallback(
    private val done: Ref.BooleanRef
) : HueApiClient.Callback<EffectBody?> {

    override fun onSuccess(result: EffectBody?) {
        if (result != null) {
            AppDatabase.getDatabase().effectDao().insert(result)
            val effectSteps = result.steps
            // Steps are inserted only when the list is non-null and non-empty, while the effect
            // itself is always stored.
            if (!effectSteps.isNullOrEmpty()) {
                AppDatabase.getDatabase().evsaRexDao().insertAll(effectSteps)
            }
            // Set only for a non-null result. A null result or an error leaves done unchanged.
            done.element = true
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
