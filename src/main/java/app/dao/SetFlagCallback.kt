/*
 * Sets a shared boolean holder to true when the service call succeeds and to false when it fails.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class SetFlagCallback(private val holder: Ref.BooleanRef) :
    HueApiClient.Callback<Void?> {
    override fun onSuccess(v: Void?) {
        holder.element = true
    }

    override fun onError(type: ServiceErrorType, e: String?) {
        holder.element = false
    }

}
