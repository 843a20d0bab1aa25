/*
 * Drives firmware updates for a set of devices and reports each device's progress as
 * DeviceUpdateState events. startUpdateFirmware arms a two-minute timeout. It then starts every
 * device whose updateStatus is 0 or 4: the device is marked 1 and sent one FirmwareUpdateCommand,
 * over the LAN or through a cloud bridge client depending on isOnLAN. Replies from either
 * transport go through executeCommand, which sets status 3 or 4 from the report type, while
 * connection failures only repost the device. The shared Device objects are mutated from
 * coroutines, transport listener callbacks and the timer thread, so updateStatus is the state
 * every path reads and writes.
 */
package app.firmware.update

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.cloud.DeviceCloudClient
import app.dao.DataManager
import app.lan.LanClient
import app.mesh.AppUtils
import app.mesh.command.FirmwareUpdateCommand
import app.mesh.device.DoneReport
import app.mesh.device.ErrorReport
import app.mesh.command.MeshCommand
import app.network.NetworkUtils
import com.torronex.bean.Device
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirmwareUpdateViewModel : BaseViewModel() {

    /**
     * Holds at most one pending timeout. Each startUpdateFirmware call replaces it, and onCleared
     * cancels it so the task does not fire after the view model is cleared.
     */
    private var updateTimer: Timer? = null

    override fun onCleared() {
        updateTimer?.cancel()
        super.onCleared()
    }

    /**
     * Creates a cloud client keyed by the device's physicID and registers the listener before
     * connecting. It then connects, subscribes and publishes the command in that order. Connect,
     * disconnect and publish failures only repost the device as Updatable; incoming messages go to
     * executeCommand.
     */
    private fun sendViaBridge(device: Device, message: MeshCommand) {
        AppUtils.runSafely(
                block = {
                    val client = DeviceCloudClient(device.physicID)
                    client.setListener(object : DeviceCloudClient.NoOpListener<MeshCommand>() {

                        override fun onConnectFailed(exception: Exception?) {
                            AppUtils.runSafely({ postDeviceStatus(device) })
                        }

                        override fun onDisconnected() {
                            AppUtils.runSafely({ postDeviceStatus(device) })
                        }

                        override fun onMessage(message: MeshCommand?) {
                            AppUtils.runSafely({ executeCommand(device, message!!) })
                        }

                        override fun onPublishFailed(exception: Exception?) {
                            AppUtils.runSafely({ postDeviceStatus(device) })
                        }

                    })
                    client.connect()
                    client.subscribe()
                    client.publishPacket(message)
                }
        )
    }

    /**
     * Opens a LAN client to the device's ipAddress on port 22480 with a 60-second timeout and
     * reconnect enabled, then sends the command. The lateinit var lets the listener refer to the
     * client it is being built into, since the listener reads it only when a message arrives.
     */
    private fun sendViaIp(device: Device, message: MeshCommand) {
        AppUtils.runSafely(
                block = {
                    lateinit var client: LanClient<MeshCommand>
                    client = LanClient<MeshCommand>(NetworkUtils.getActiveSocketFactory(), device.ipAddress, 22480)
                            .setListener(object : LanClient.NoOpListener<MeshCommand>() {

                                // A connection error leaves updateStatus unchanged; the device is
                                // only reposted as Updatable.
                                override fun onConnectError(exception: Exception?) {
                                    postDeviceStatus(device)
                                }

                                // The done or error report ends the update, and with it the
                                // reconnecting client.
                                override fun onReceive(message: MeshCommand?) {
                                    executeCommand(device, message!!)
                                    if (message is DoneReport || message is ErrorReport) client.close()
                                }

                            })
                            .setTimeout(60 * 1000)
                            .setOptions(true, true, false, false, false)
                            .setReconnect(true)
                            .connect()
                    client.send(message)
                }
        )
    }

    /**
     * Maps a reply to a status. DoneReport sets 3 and posts a Failed event, ErrorReport sets 4 and
     * posts Updatable, and any other message type changes nothing.
     */
    private fun executeCommand(device: Device, message: MeshCommand) {
        AppUtils.runSafely(
                block = {
                    if (message is DoneReport) {
                        device.updateStatus = 3
                        // Events go through the main looper because this code is reached from
                        // transport listener callbacks rather than from viewModelScope.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(DeviceUpdateState.Failed(device))
                        }
                    } else if (message is ErrorReport) {
                        device.updateStatus = 4
                        postDeviceStatus(device)
                    }
                }
        )
    }

    private fun postDeviceStatus(device: Device) {
        AppUtils.runSafely(
                block = {
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(DeviceUpdateState.Updatable(device))
                    }
                }
        )
    }

    /**
     * Starts the update for one device without arming the timeout timer. Only status 0 or 4 is
     * accepted. For example, a retry after an ErrorReport (status 4) goes through, while a second
     * call during status 1 does nothing.
     */
    fun updateFirmDevice(device: Device) {
        AppUtils.runSafely(
                block = {
                    if (device.updateStatus == 0 || device.updateStatus == 4) {
                        val firmwareUpdateCommand = FirmwareUpdateCommand(DataManager.getInstance().userAppKey)
                        viewModelScope.launch {
                            // Status is set to 1 before the send, so the Updating event carries
                            // the new value.
                            device.updateStatus = 1
                            sendEvent(DeviceUpdateState.Updating(device))
                            // Transport setup runs on Dispatchers.IO because both clients open
                            // network connections inside this block.
                            withContext(Dispatchers.IO) {
                                if (device.isOnLAN()) {
                                    sendViaIp(device, firmwareUpdateCommand)
                                } else {
                                    sendViaBridge(device, firmwareUpdateCommand)
                                }
                            }
                        }
                    }
                }
        )
    }

    /**
     * Cancels any earlier timer before arming a new one, so only the latest batch's timeout can
     * fire, and then starts the batch.
     */
    fun startUpdateFirmware(devices: List<Device>) {
        AppUtils.runSafely(
                block = {
                    updateTimer?.cancel()
                    updateTimer = Timer()
                    // After two minutes, every device that has not reached status 3 gets status 4
                    updateTimer?.schedule(
                            object : TimerTask() {
                                // Runs on the Timer's own thread. Every device not at 3, including
                                // ones still at 0 or 1, ends at 4, which makes it eligible for
                                // updateFirmDevice again.
                                override fun run() {
                                    for (device in devices) {
                                        if (device.updateStatus != 3) {
                                            device.updateStatus = 4
                                        }
                                    }
                                    // Idle is sent once for the whole list, however many devices
                                    // were changed.
                                    sendEvent(DeviceUpdateState.Idle)
                                }
                            }, (2 * 60 * 1000).toLong()
                    )
                    startUpdates(devices)
                }
        )
    }

    /**
     * Builds one command shared by the whole batch. Devices not at status 0 or 4 are skipped, and
     * each eligible device gets its own coroutine, so the sends run concurrently.
     */
    private fun startUpdates(devices: List<Device>) {
        AppUtils.runSafely(block = {
            val firmwareUpdateCommand = FirmwareUpdateCommand(DataManager.getInstance().userAppKey)
            for (device in devices) {
                if (device.updateStatus == 0 || device.updateStatus == 4) {
                    viewModelScope.launch {
                        device.updateStatus = 1
                        sendEvent(DeviceUpdateState.Updating(device))
                        withContext(Dispatchers.IO) {
                            if (device.isOnLAN()) {
                                sendViaIp(device, firmwareUpdateCommand)
                            } else {
                                sendViaBridge(device, firmwareUpdateCommand)
                            }
                        }
                    }
                }
            }
        })
    }
}
