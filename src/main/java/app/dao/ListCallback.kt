/*
 * Captures the list returned by a share-group request into a caller-owned holder. Errors leave the
 * holder untouched, so it keeps its earlier value.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import app.valmetra.ShareGroupFullInfo

class ListCallback(private val holder: Ref.ObjectRef<List<ShareGroupFullInfo?>?>) :
    HueApiClient.Callback<List<ShareGroupFullInfo?>?> {
    override fun onSuccess(shareGroupFullInfos: List<ShareGroupFullInfo?>?) {
        holder.element = shareGroupFullInfos
    }

    override fun onError(type: ServiceErrorType, e: String?) {}

}
