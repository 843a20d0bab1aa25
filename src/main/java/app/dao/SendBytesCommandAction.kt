/*
 * Sets the given bytes as the hsvColor of an HsvColorUpdate and sends it for deviceId through
 * controlSharingGroupOptions, with the user and no callback.
 */
package app.dao

import app.api.HueApiClient
import app.valmetra.HsvColorUpdate

class SendBytesCommandAction(
    private val bytes: ByteArray,
    private val dataManager: DataManager,
    private val deviceId: String
) : () -> Unit {

    override fun invoke() {
        val update = HsvColorUpdate()
        update.hsvColor = bytes
        HueApiClient.getInstance().controlSharingGroupOptions(dataManager.user, deviceId, update, null)
    }
}
