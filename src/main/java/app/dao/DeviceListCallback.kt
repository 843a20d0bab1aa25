/*
 * Stores the group list from a successful API reply in a shared ObjectRef, so the caller can read
 * it after the call returns.
 */
package app.dao

import app.api.HueApiClient
import app.valmetra.ShareGroupDetail
import com.torronex.hueservice.bean.ServiceErrorType

internal class DeviceListCallback(
    private val result: kotlin.jvm.internal.Ref.ObjectRef<List<ShareGroupDetail>>
) : HueApiClient.Callback<List<ShareGroupDetail>> {
    /**
     * Errors leave the reference untouched, so the caller sees whatever value it held before.
     */
    override fun onError(errorType: ServiceErrorType, message: String?) {
    }
    override fun onSuccess(groups: List<ShareGroupDetail>?) {
        // A null list is stored as it is and overwrites any earlier value.
        result.element = groups
    }
}
