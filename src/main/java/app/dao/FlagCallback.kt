/*
 * Records whether a service call succeeded by setting a shared boolean holder to true on success
 * and false on error, each inside AppUtils.runSafely.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class FlagCallback(private val holder: Ref.BooleanRef) :
    HueApiClient.Callback<Void?> {
    override fun onSuccess(v: Void?) {
        AppUtils.runSafely { holder.element = true }
    }

    override fun onError(type: ServiceErrorType, s: String?) {
        AppUtils.runSafely { holder.element = false }
    }

}
