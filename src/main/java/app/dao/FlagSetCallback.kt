/*
 * Sets a shared BooleanRef to true when a void API call succeeds and to false when it fails.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.hueservice.bean.ServiceErrorType

internal class FlagSetCallback(
    private val flag: kotlin.jvm.internal.Ref.BooleanRef
) : HueApiClient.Callback<Void> {
    override fun onError(errorType: ServiceErrorType, message: String?) {
        flag.element = false
    }
    override fun onSuccess(data: Void?) {
        flag.element = true
    }
}
