/*
 * Handles one status message for a device that is being paired through the cloud, and acts only
 * when it is a FullLightStatus. For such a message it reports progress through the controller's
 * callback and passes the status to the DeviceCloudHandler. It then builds a Device with no IP
 * address and asks the dispatcher to store it under the controller's location. Whatever that
 * insert does, it then disconnects the cloud client and sets the shared flag to true.
 */
package app.devicecallback

import app.cloud.DeviceCloudClient
import com.torronex.myhue.R
import app.mesh.device.FullLightStatus
import app.mesh.command.MeshCommand
import provisioning.ProvisionResultCode
import java.util.concurrent.atomic.AtomicBoolean

class PairedDeviceHandler(
    private val message: MeshCommand?,
    private val pairingController: PairingController,
    private val deviceCloudHandler: DeviceCloudHandler,
    private val deviceCloudClient: DeviceCloudClient,
    private val connected: AtomicBoolean
) :
    () -> Unit {
    override fun invoke() {
        // Any other message type, or null, leaves everything untouched and the flag unset.
        if (message is FullLightStatus) {
            pairingController.callback?.onSerialChanged(
                pairingController.getString2(R.string.paired_device)
            )
            pairingController.callback?.onNameChanged(
                pairingController.getString2(R.string.registering_device)
            )
            deviceCloudHandler.onStatusReceived(message)
            val newDevice = pairingController.createDevice(null, message)
            try {
                // A synchronous throw from insertDevice is reported with the same InsertDB code as
                // its failure callback.
                pairingController.dispatcher.insertDevice(newDevice,
                    pairingController.locationId,
                    {
                        pairingController.callback?.onSerialChanged(
                            pairingController.getString2(R.string.registered_device)
                        )
                        pairingController.callback?.onDeviceUpdated(newDevice)
                    },
                    {
                        pairingController.callback?.onUserSelected(
                            ProvisionResultCode.InsertDB
                        )
                    })
            } catch (ex: Exception) {
                pairingController.callback?.onUserSelected(
                    ProvisionResultCode.InsertDB
                )
            }
            // These two steps run once insertDevice returns or throws, whatever the insert result.
            deviceCloudClient.disconnect()
            connected.set(true)
        }
    }

}
