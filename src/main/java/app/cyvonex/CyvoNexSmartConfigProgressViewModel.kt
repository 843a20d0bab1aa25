/*
 * Runs a smart-config session that broadcasts Wi-Fi credentials, collects the devices that answer,
 * and takes each one through an ownership check, a LAN status probe and a cloud save. start or
 * restartScan empties the list, arms a three-minute timeout and calls scanDevice, whose task
 * listener adds a DeviceItem per new physicID and passes it to checkDeviceStatus. Devices with any
 * other ownership status go on to probeDevice and then saveDeviceToCloud. The branches that end an
 * item's setup set its state, post BusyState and call updateProgress, which ends the session once
 * done plus failed items reach targetCount. The timer thread, IO coroutines and network callbacks
 * all share devices and task.
 */
package app.cyvonex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.lan.LanClient
import app.mesh.AppUtils
import app.mesh.command.GetStatusCommand
import app.mesh.device.FullLightStatus
import app.network.NetworkUtils
import app.smartconfig.SmartConfigListener
import app.smartconfig.SmartConfigResult
import app.smartconfig.SmartConfigTask
import app.smartconfig.util.MacAddressUtils
import app.smartconfig.util.PasswordUtils
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.serviceonly.DeviceOwnership
import com.torronex.bean.serviceonly.DeviceOwnershipInfo
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CyvoNexSmartConfigProgressViewModel : BaseViewModel() {
    /**
     * Reassigned by every scanDevice pass, so the timeout and updateProgress interrupt whichever
     * pass is current; both rely on scanDevice having assigned it first.
     */
    lateinit var task: SmartConfigTask
    /**
     * Replaced on each scan start after the previous timer is cancelled, so only one timeout is
     * pending.
     */
    var timeoutTimer: Timer? = null
        private set
    /**
     * The first device found gets this name bare; later ones get it followed by deviceIndex.
     */
    var deviceNamePrefix: String = ""
    /**
     * Encoded with PasswordUtils before it goes into each SmartConfigTask.
     */
    var wifiPassword: String = ""
    /**
     * Written onto each probed device as its wifiSSID; the broadcast itself uses the SSID bytes
     * from connection.
     */
    var wifiSsid: String = ""
    /**
     * Supplies the groupID written to probed devices and the locationID they are saved under.
     */
    var group = Group()
    /**
     * Read and changed from the timer thread, IO coroutines and callbacks; copy-on-write iteration
     * works on a snapshot, so adds during forEach or count don't throw.
     */
    val devices: MutableList<DeviceItem> = CopyOnWriteArrayList()
    /**
     * Filled by start; its SSID bytes and BSSID feed every SmartConfigTask.
     */
    private var connection: NetworkUtils.WifiConnectionInfo? = null
    /**
     * Passed to startScan, caps how many new items onResult adds, and ends the session once done
     * plus failed items reach it.
     */
    var targetCount = 0
    /**
     * Naming counter; only onResult changes it.
     */
    private var deviceIndex = 0

    fun start() {
        // Uses the dispatcher's WifiManager when present, else the system Wi-Fi service.
        connection =
            NetworkUtils.collectWifiInfo(dispatcher.wifiManager ?: dispatcher.appContext().getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager)
        startTimeoutTimer()
    }

    fun restartScan() {
        AppUtils.runSafely {
            startTimeoutTimer()
        }
    }

    /**
     * start a new scan; pending devices are marked as timed out when the timer fires
     */
    private fun startTimeoutTimer() {
        // Emptying first means progress and the targetCount cap only count devices found in this
        // session.
        devices.clear()
        // BusyState precedes EmptyState, the same Busy-then-state order used by most state changes
        // here.
        sendEvent(SmartConfigState.BusyState)
        sendEvent(SmartConfigState.EmptyState)
        timeoutTimer?.cancel()
        timeoutTimer = Timer().apply {
            // Fires once, 180000 ms (three minutes) after this call.
            schedule(object : TimerTask() {
                override fun run() {
                    // Only items still pending become TimeOut; finished or failed items keep their
                    // state.
                    devices.forEach {
                        if (it.isPending()) {
                            it.state = DeviceSetupStep.TimeOut
                        }
                    }
                    task.interrupt()
                    // A TimerTask runs on the Timer's own thread, so events are posted to the main
                    // looper.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(SmartConfigState.BusyState)
                        sendEvent(SmartConfigState.ReadyState)
                    }
                }
            }, 180000L)
        }
        // The timer is armed before scanning, so one deadline covers the whole session including
        // every rescan pass.
        scanDevice()
    }

    /**
     * check device exist by physicID and ownership (multi device mode)
     */
    private fun checkDeviceStatus(item: DeviceItem) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // An item without a device is checked as physicID 0.
                    dispatcher.checkDeviceStatus(
                        item.device?.physicID ?: 0,
                        object : HueApiClient.Callback<DeviceOwnershipInfo?> {
                            override fun onError(code: ServiceErrorType, error: String?) {
                                item.state = DeviceSetupStep.ServiceCheckDeviceExistError
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(SmartConfigState.BusyState)
                                }
                                updateProgress()
                            }

                            override fun onSuccess(results: DeviceOwnershipInfo?) {
                                if (results != null) {
                                    // Added maps to DeviceExistOtherAccount and Owner to
                                    // DeviceExist; both end the item without probing.
                                    if (DeviceOwnership.Added.value == results.status) {
                                        item.state = DeviceSetupStep.DeviceExistOtherAccount
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(SmartConfigState.BusyState)
                                        }
                                        updateProgress()
                                    } else if (DeviceOwnership.Owner.value == results.status) {
                                        item.state = DeviceSetupStep.DeviceExist
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(SmartConfigState.BusyState)
                                        }
                                        updateProgress()
                                    } else {
                                        // Any other status continues to the LAN probe, which can
                                        // block this callback for up to 20 seconds.
                                        probeDevice(item)
                                    }
                                } else {
                                    // A null result is handled like a service error.
                                    item.state = DeviceSetupStep.ServiceCheckDeviceExistError
                                    Handler(Looper.getMainLooper()).post {
                                        sendEvent(SmartConfigState.BusyState)
                                    }
                                    updateProgress()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * update current progress and stop the task when finished. (multi device mode)
     */
    private fun updateProgress() {
        AppUtils.runSafely {
            // successCount feeds the progress event, while currentCount also counts failures; e.g.
            // targetCount 3 with two done and one error posts ProgressState(2) and, with
            // currentCount 3, ends the session.
            val successCount = devices.count { it.isDone() }
            val currentCount = devices.count { it.isDone() || it.isError() }
            Handler(Looper.getMainLooper()).post {
                sendEvent(SmartConfigState.ProgressState(successCount))
            }
            if (currentCount >= targetCount) {
                task.interrupt()
                // Cancelling the timer here keeps it from later marking items TimeOut and posting
                // a second ReadyState.
                timeoutTimer?.cancel()
                Handler(Looper.getMainLooper()).post {
                    sendEvent(SmartConfigState.ReadyState)
                }
            }
        }
    }

    /**
     * save a probed device to the group's location (multi device mode)
     */
    private fun saveDeviceToCloud(item: DeviceItem) {
        AppUtils.runSafely {
            val device = item.device
            // With no device, nothing is inserted and the item's state stays as it was.
            if (device != null) {
                // Success and failure differ only in the state set; both post BusyState and
                // recount progress.
                dispatcher.insertDevice(device, group.locationID, {
                    item.state = DeviceSetupStep.SaveDeviceToCloudSuccess
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(SmartConfigState.BusyState)
                    }
                    updateProgress()
                }, {
                    item.state = DeviceSetupStep.SaveDeviceToCloudError
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(SmartConfigState.BusyState)
                    }
                    updateProgress()
                })
            }
        }
    }

    /**
     * start broadcast on network and add new devices, check if the devices are already exist or not. (multi device mode)
     */
    private fun scanDevice() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    // Each pass builds a fresh task from the same connection data and password.
                    task = SmartConfigTask(
                        connection?.ssidBytes,
                        MacAddressUtils.toBytes(connection?.bssid),
                        PasswordUtils.encode(wifiPassword),
                        ApplicationHolder.application.applicationContext
                    )
                    task.setBroadcast(true)
                    task.setListener(object : SmartConfigListener {
                        override fun onFinished() {
                            AppUtils.runSafely {
                                // A cancelled task finishes without a rescan.
                                if (!task.isCancelled()) {
                                    // Ends once the list holds targetCount items; otherwise a new
                                    // pass starts, so scanning repeats until then or until the
                                    // task reports cancelled.
                                    if (devices.size >= targetCount) {
                                        task.interrupt()
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(SmartConfigState.ReadyState)
                                        }
                                    } else {
                                        scanDevice()
                                    }
                                }
                            }
                        }

                        override fun onResult(result: SmartConfigResult) {
                            AppUtils.runSafely {
                                if (result.isSuccess()) {
                                    // Results without a BSSID are dropped because the BSSID is the
                                    // only key for a device.
                                    if (result.bssid.isNullOrEmpty()) return@runSafely
                                    // The BSSID text is read as hexadecimal, e.g. "1a2b" becomes
                                    // 6699, and that number is the physicID used to spot repeats.
                                    val physicID = result.bssid.toLong(16)
                                    val macAddress = result.inetAddress.toString().replace("/", "")
                                    // Matching on physicID means a device reported several times
                                    // yields only one item.
                                    val existItems =
                                        devices.filter { it.device?.physicID == physicID }
                                    if (existItems.isEmpty()) {
                                        // New devices are dropped once the list already holds
                                        // targetCount items.
                                        if (devices.size >= targetCount) return@runSafely
                                        val newDevice = Device()
                                        newDevice.physicID = physicID
                                        newDevice.ipAddress = macAddress
                                        newDevice.name =
                                            if (deviceIndex == 0) deviceNamePrefix else "$deviceNamePrefix $deviceIndex"
                                        deviceIndex++
                                        val item = DeviceItem()
                                        item.device = newDevice
                                        devices.add(item)
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(SmartConfigState.BusyState)
                                        }
                                        checkDeviceStatus(item)
                                    } else if (existItems[0].isError()) {
                                        checkDeviceStatus(existItems[0])
                                    }
                                }
                            }
                        }
                    })
                    task.startScan(targetCount)
                }
            }
        }
    }

    /**
     * update device info by local ip address (probe in WLAN). (multi device mode)
     */
    private fun probeDevice(item: DeviceItem) {
        AppUtils.runSafely {
            // Shared by the receive callback and the timeout check below; whichever sets it first
            // wins, so an item is never both saved and timed out.
            val done = AtomicBoolean(false)
            val startTime = System.currentTimeMillis()
            // Keeps building a fresh LanClient and sending the status command until a reply claims
            // the flag or 20000 ms pass, blocking the calling thread meanwhile.
            while (!done.get() && System.currentTimeMillis() - startTime <= 20000L) {
                // Connects on port 22480 to the address found by the scan; a missing address
                // becomes an empty host.
                LanClient<FullLightStatus>(
                    NetworkUtils.getActiveSocketFactory(),
                    item.device?.ipAddress ?: "",
                    22480
                )
                    .setListener(object : LanClient.Listener<FullLightStatus>() {
                        override fun onReceive(message: FullLightStatus?) {
                            message!!
                            // Replies after the first one, or after the timeout claimed the flag,
                            // are ignored.
                            if (!done.compareAndSet(false, true)) return
                            item.device?.groupID = group.id
                            item.device?.deviceTypeNumber = message.deviceType
                            // An onOff value of 1 means on; any other value is off.
                            item.device?.onStatus = message.onOff.toInt() == 1
                            item.device?.wifiSSID = wifiSsid
                            item.device?.lightMode = message.lightMode.toInt()
                            // Only the first two bytes are used, as hue and saturation.
                            val rgb = message.hsv.toBytes()
                            item.device?.h = rgb[0].toInt()
                            item.device?.s = rgb[1].toInt()
                            item.device?.kTemp = message.kelvinTemp.temperature.toInt()
                            item.device?.brightness = message.kelvinTemp.brightness.toInt()
                            item.device?.majorVersion = message.majorVersion.toInt()
                            item.device?.minorVersion = message.minorVersion.toInt()
                            item.device?.patchVersion = message.patchVersion.toInt()
                            // Power counters start at zero for a newly added device.
                            item.device?.lastUpdatePowerConsumption = 0
                            item.device?.totalPowerConsumption = 0F
                            // The cloud save starts from the receive callback, not from the loop.
                            saveDeviceToCloud(item)
                        }

                        override fun onConnectError(e: Exception?) {
                            // Connect errors are only printed; the loop keeps retrying until time
                            // runs out.
                            e?.printStackTrace()
                        }
                    })
                    .setOptions(true, true, false, false, false)
                    .setAutoClose(true)
                    .build()
                    .send(GetStatusCommand(dispatcher.userAppKey))
            }
            // If no reply claimed the flag by the end of the loop, the item is timed out and
            // progress recounted.
            if (done.compareAndSet(false, true)) {
                item.state = DeviceSetupStep.TimeOut
                Handler(Looper.getMainLooper()).post {
                    sendEvent(SmartConfigState.BusyState)
                }
                updateProgress()
            }
        }
    }
}
