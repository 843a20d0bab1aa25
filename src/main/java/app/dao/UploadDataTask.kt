/*
 * Sends the bytes as the kelvinTemp of a KelvinTempUpdate to controlSharingGroupPolicy for the
 * given sharing group.
 */
package app.dao

import app.api.HueApiClient
import app.valmetra.KelvinTempUpdate

class UploadDataTask(
    private val bytes: ByteArray,
    private val dataManager: DataManager,
    private val sharingGroupId: String
) : () -> Unit {

    override fun invoke() {
        val policyRequest = KelvinTempUpdate()
        policyRequest.kelvinTemp = bytes
        // No callback is passed, so this task does not observe success or failure.
        HueApiClient.getInstance().controlSharingGroupPolicy(
            dataManager.user, sharingGroupId, policyRequest, null
        )
    }
}
