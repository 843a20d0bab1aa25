/*
 * Wraps the on flag in a PowerStatusUpdate and sends it for deviceId through
 * controlSharingGroupSettings, with the user and no callback.
 */
package app.dao

import app.api.HueApiClient
import app.valmetra.PowerStatusUpdate

class SendSwitchCommandAction(
    private val on: Boolean,
    private val dataManager: DataManager,
    private val deviceId: String
) : () -> Unit {

    override fun invoke() {
        val update = PowerStatusUpdate()
        update.onStatus = on
        HueApiClient.getInstance().controlSharingGroupSettings(dataManager.user, deviceId, update, null)
    }
}
