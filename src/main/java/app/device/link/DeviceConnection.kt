/*
 * Keeps one Device reachable over three routes: a LAN client, a cloud client, and BLE mesh
 * presence tracked by a delayed offline task. Two long-lived listeners, connectionListener for LAN
 * and pingHandler for cloud, forward connection events and incoming commands to a DeviceCallback.
 * They pass false for LAN and true for cloud as the last argument. checkLan and checkIot briefly
 * swap in a probe listener, send a ClockCommand, block for up to 10 seconds waiting for a matching
 * LightStatus, then restore the normal listener. initLan and initCloud must run first; until then
 * the clients are null and connect, check and send calls on them do nothing.
 */
package app.device.link

import android.os.Handler
import android.os.Looper
import app.cloud.DeviceCloudClient
import app.core.ApplicationHolder
import app.dao.DataManager
import app.lan.LanClient
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.mesh.command.ClockCommand
import app.mesh.device.IotPing
import app.mesh.device.LightStatus
import app.mesh.command.MeshCommand
import app.network.NetworkUtils
import app.status.DeviceStatusHub
import com.torronex.bean.Device
import com.torronex.bean.NodeInfo
import com.torronex.bean.bluetooth.NodeStatusChangedEvent
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.util.MeshLogger
import device.event.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The no-argument constructor leaves device unset, and because it is lateinit, reading it before
 * assignment throws UninitializedPropertyAccessException.
 */
class DeviceConnection() {
    lateinit var device: Device
    var lanClient: LanClient<MeshCommand>? = null
        private set
    var cloudClient: DeviceCloudClient? = null
        private set
    /**
     * Set only through setNodeInfo; its publish model drives the offline timeout in
     * setBleMeshOnline, and it is the payload of the offline event.
     */
    private var nodeInfo: NodeInfo? = null

    /**
     * Results of the last checkLan and checkIot.
     */
    var isLanOnline = false
        private set
    var isIotOnline = false
        private set
    /**
     * While this is null, every listener callback below is skipped by the safe call.
     */
    private var callback: DeviceCallback? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One shared Runnable instance, so handler.removeCallbacks in setBleMeshOnline can find and
     * cancel the pending check; a fresh lambda on each call would not match.
     */
    private val offlineCheck = Runnable {
        this.offlineCheck()
    }
    /**
     * All four error callbacks report the device as unreachable, a disconnect reports a power
     * change, and a timeout is ignored.
     */
    private val connectionListener = object : LanClient.Listener<MeshCommand>() {
        override fun onConnected() {
            callback?.onDeviceSelected(device, false)
        }

        override fun onReceive(p1: MeshCommand?) {
            callback?.onDeviceUpdate(device, p1!!, false)
        }

        override fun onTimeout() {}
        override fun onCloseError(p1: Exception?) {
            callback?.onDeviceReachableChanged(device, false)
        }

        override fun onSendError(p1: Exception?) {
            callback?.onDeviceReachableChanged(device, false)
        }

        override fun onConnectError(p1: Exception?) {
            callback?.onDeviceReachableChanged(device, false)
        }

        override fun onReceiveError(p1: Exception?) {
            callback?.onDeviceReachableChanged(device, false)
        }

        override fun onDisconnected() {
            callback?.onDevicePowerChanged(device, false)
        }
    }

    /**
     * Same callback pattern as the LAN listener, but with true as the last argument so the
     * receiver can tell the cloud route apart.
     */
    private val pingHandler = object : DeviceCloudClient.Listener<MeshCommand> {
        override fun onDisconnected() {
            callback?.onDevicePowerChanged(device, true)
        }

        override fun onPublishFailed(p0: Exception?) {
            callback?.onDeviceReachableChanged(device, true)
        }

        override fun onConnectFailed(p0: Exception?) {
            callback?.onDeviceReachableChanged(device, true)
        }

        override fun onConnectionError(p0: Exception?) {
            callback?.onDeviceReachableChanged(device, true)

        }

        override fun onMessage(message: MeshCommand?) {
            callback?.onDeviceUpdate(device, message!!, true)
        }

        // A ping with a null device or payload is dropped; otherwise processPing is posted to the
        // main looper, so device fields change on the main thread.
        override fun onPing(dev: Device?, ping: IotPing?) {
            AppUtils.runSafely {
                if (dev != null && ping != null) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        AppUtils.runSafely {
                            processPing(dev, ping)
                        }
                    }
                }
            }
        }
    }

    constructor(device: Device) : this() {
        this.device = device
    }

    /**
     * Runs only when no setBleMeshOnline(true) arrived within the timeout window; it marks the
     * device off-mesh and broadcasts a node status change carrying the current nodeInfo, which may
     * be null.
     */
    private fun offlineCheck() {
        device.isOnBleMesh = false
        MeshLogger.log("offline check task running")
        ApplicationHolder.application.dispatchEvent(
            NodeStatusChangedEvent(
                ApplicationHolder.application,
                "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED",
                nodeInfo
            )
        )
    }

    /**
     * Reattaches the normal LAN listener before connecting, so it also undoes a probe listener
     * left behind by checkLan; it does nothing until initLan has run.
     */
    fun connectLan() {
        lanClient?.setListener(connectionListener)?.setReconnect(true)?.setOptions(true, true, true, true, true)?.connect()
    }

    /**
     * Blocks the calling thread for up to 10 seconds and returns false without waiting when no LAN
     * client exists.
     */
    fun checkLan(): Boolean {
        // Atomic because the listener callbacks that write the result run on a different thread
        // from the waiting one.
        val checkResult = AtomicBoolean(false);
        AppUtils.runSafely {
            if (lanClient == null) return@runSafely
            val lock = Object()
            lanClient!!.setListener(object : LanClient.NoOpListener<MeshCommand>() {
                // The probe sends a clock command as soon as the socket connects and expects the
                // device to answer with its LightStatus.
                override fun onConnected() {
                    "LAN CHECK FOR ${device.id}@${device.ipAddress} send check message"
                    lanClient!!.send(
                        ClockCommand(
                            DataManager.getInstance().userAppKey
                        )
                    )
                }

                override fun onConnectError(p0: Exception?) {
                    "LAN CHECK FOR ${device.id}@${device.ipAddress} onConnectError: ${p0?.message}"
                    checkResult.set(false)
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }

                override fun onReceiveError(p0: Exception?) {
                    "LAN CHECK FOR ${device.id}@${device.ipAddress} onReceiveError: ${p0?.message}"
                    checkResult.set(false)
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }

                override fun onReceive(p0: MeshCommand?) {
                    "LAN CHECK FOR ${device.id}@${device.ipAddress} onReceive"
                    // The first reply decides the result: only a LightStatus whose macId equals
                    // this device's physicID counts, and any other message sets false and wakes
                    // the waiter.
                    if (p0 is LightStatus && p0.macId == device.physicID) {
                        checkResult.set(true)
                    } else {
                        checkResult.set(false)
                    }
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }

            }).setReconnect(true).setOptions(true, true, true, true, true).connect()
            synchronized(lock) {
                // If no callback calls notifyAll within 10 seconds, the wait ends and the result
                // stays false.
                lock.wait(10_000)
            }
            "LAN CHECK FOR ${device.id}@${device.ipAddress} --> ${checkResult.get()}"
            // Restores the regular listener so later LAN traffic again reaches the callback.
            lanClient!!.setListener(connectionListener)
        }
        // Cached so callers can read the last outcome without probing again.
        isLanOnline = checkResult.get()
        return isLanOnline
    }



    /**
     * Cloud counterpart of checkLan with the same 10-second blocking wait; with no cloud client
     * nothing is published, so the wait runs its full length and the result is false.
     */
    fun checkIot(): Boolean {
        val checkResult = AtomicBoolean(false);
        AppUtils.runSafely {
            val lock = Object()
            cloudClient?.setListener(object : DeviceCloudClient.NoOpListener<MeshCommand>() {
                override fun onConnectFailed(p0: Exception?) {
                    checkResult.set(false)
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }

                override fun onMessage(p0: MeshCommand?) {
                    if (p0 is LightStatus && p0.macId == device.physicID) {
                        checkResult.set(true)
                    } else {
                        checkResult.set(false)
                    }
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }
            })
            val command = ClockCommand(
                DataManager.getInstance().userAppKey
            )
            // Connects and subscribes before publishing, so the device's reply has a subscription
            // to arrive on.
            connectCloud()
            cloudClient?.publishPacket(command)
            synchronized(lock) {
                lock.wait(10_000)
            }
            // Restores pingHandler, so ping and message handling resume after the probe.
            cloudClient?.setListener(pingHandler)
            "IOT CHECK FOR ${device.id}@${device.ipAddress} --> ${checkResult.get()}"
        }

        isIotOnline = checkResult.get()
        return isIotOnline
    }

    fun initLan() {
        lanClient =
            LanClient<MeshCommand>(NetworkUtils.getActiveSocketFactory(), device.ipAddress, 22480)
    }

    /**
     * LAN wins when both flags are set: the cloud listener is cleared so events arrive from one
     * route only; when neither flag is set, both listeners are left as they were.
     */
    fun setCallback(callback: DeviceCallback?) {
        this.callback = callback
        if (device.isOnLAN) {
            lanClient?.setListener(connectionListener)
            cloudClient?.setListener(null)
        } else if (device.isOnIot) {
            lanClient?.setListener(null)
            cloudClient?.setListener(pingHandler)
        }
    }

    /**
     * Each call cancels any pending offline check, and only an online report reschedules it, so
     * the device goes offline if reports stop for longer than the interval.
     */
    fun setBleMeshOnline(online: Boolean) {
        device.isOnBleMesh = online
        val nodeInfo = this.nodeInfo
        if (nodeInfo != null) {
            val info = nodeInfo.publishModel
            if (info != null) {
                val handler =
                    ApplicationHolder.application.handler
                if (handler != null) {
                    handler.removeCallbacks(offlineCheck)
                    val period = info.period

                    // with tolerance 2s
                    val interval = period * 3 + (2 * 1000)
                    if (online && interval > 0) {
                        handler.postDelayed(offlineCheck, interval.toLong())
                    }
                }
            }
        }
    }

    fun connectCloud() {
        AppUtils.runSafely {
            // A missing cloud client skips both connect and subscribe.
            val cloudClient = this.cloudClient?: return@runSafely
            cloudClient.connect()
            cloudClient.subscribe()
        }
    }

    fun initCloud() {
        cloudClient = DeviceCloudClient(device)
    }

    /**
     * The LAN connect runs on the DataManager executor, while the cloud connect runs on the
     * calling thread; a device flagged for both routes gets both.
     */
    fun refreshStatus() {
        AppUtils.runSafely {
            if (device.isOnLAN) {
                if (lanClient == null) {
                    "REFRESH STATUS LAN CLIENT ${device.physicID}:${device.ipAddress} IS NOT INITIALIZED"
                } else {
                    DataManager.getInstance().exec().execute {
                        "REFRESH STATUS ${device.physicID}:${device.ipAddress} CONNECT LAN }"
                        lanClient?.connect()
                    }
                }
            }
            if (device.isOnIot) {
                "REFRESH STATUS ${device.physicID}:${device.ipAddress} CONNECT IOT }"
                cloudClient?.connect()
            }
        }
    }

    fun sendMessage(
        msg: MeshCommand,
        preferLan: Boolean,
        disableBleMesh: Boolean
    ) {
        AppUtils.runSafely {
            // Mesh devices try BLE mesh first; the fallback runs only when BLE is disabled for
            // this call, the command has no mesh form, or the mesh send returns false.
            if (device.isDeviceBluetoothMesh) {
                val meshMessage = msg.toMeshMessage(device)
                // null msg : not a ble mesh
                if ((disableBleMesh || meshMessage == null || !MeshService.getInstance()
                        .sendMeshMessage(meshMessage))
                ) {
                    // A hub mesh device falls back only through the cloud, and only while it is
                    // flagged on IoT; otherwise the message is not sent.
                    if (device.isHubMesh) {
                        if (device.isOnIot) {
                            "LAN CLIENT ${device.physicID}:${device.ipAddress} ON IOT }"
                            DataManager.getInstance().exec().execute {
                                cloudClient?.publishPacket(msg)
                            }
                        }
                    } else if (device.isJustMesh) {
                        // A mesh-only device is reached through its hub: the hub is looked up by
                        // this device's id, the command is converted for it, and the JSON is
                        // published on the hub's status channel.
                        scope.launch {
                            withContext(Dispatchers.IO) {
                                val hubDevice =
                                    DataManager.getInstance().getDeviceByMeshId(device.id)
                                if (hubDevice != null) {
                                    val bleMeshMsg = msg.toBleCommand(device, hubDevice)
                                    if (bleMeshMsg != null) {
                                        DataManager.getInstance().getDeviceStatus(hubDevice.id)
                                            ?.publish(GsonHolder.gson.toJson(bleMeshMsg))
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With preferLan set, only the LAN route is used, with no cloud fallback.
                if (preferLan) {
                    if (device.isOnLAN) {
                        if (lanClient == null) {
                            "LAN CLIENT ${device.physicID}:${device.ipAddress} IS NOT INITIALIZED"
                        } else {
                            "LAN CLIENT ${device.physicID}:${device.ipAddress} ON LAN }"
                            DataManager.getInstance().exec().execute {
                                lanClient?.send(msg)
                            }
                        }
                    } else {
                        "LAN CLIENT ${device.physicID}:${device.ipAddress} NOT ONLINE }"
                    }
                } else {
                    // Without preferLan, LAN is tried first and the cloud is used only when the
                    // device is not on LAN.
                    if (device.isOnLAN) {
                        if (lanClient == null) {
                            "LAN CLIENT ${device.physicID}:${device.ipAddress} IS NOT INITIALIZED"
                        } else {
                            "LAN CLIENT ${device.physicID}:${device.ipAddress} ON LAN }"
                            DataManager.getInstance().exec().execute {
                                lanClient?.send(msg)
                            }
                        }
                    } else if (device.isOnIot) {
                        "LAN CLIENT ${device.physicID}:${device.ipAddress} ON IOT }"
                        DataManager.getInstance().exec().execute {
                            cloudClient?.publishPacket(msg)
                        }
                    } else {
                        "LAN CLIENT ${device.physicID}:${device.ipAddress} NOT ONLINE }"
                    }
                }
            }
        }
    }

    private fun processPing(dev: Device, ping: IotPing) {
        var updateNode = false

        // Every ping marks the device as on IoT and dispatches a status change, even when the
        // device id check below fails.
        dev.isOnIot = true

        val ipAddr = ping.ipAddress
        // A new non-empty IP replaces the stored one, and updateNode asks setDeviceOn to persist
        // the node as well.
        if (!ipAddr.isNullOrEmpty() && ipAddr != dev.ipAddress) {
            dev.ipAddress = ipAddr
            updateNode = true
        }
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceStatusChanged(dev))
        val deviceId = ping.deviceId
        if (deviceId != null) {
            // The ping's id is parsed as hex, so "1a" becomes 26 before comparison with physicID;
            // a non-hex id throws before the try block and is caught by the runSafely wrapper in
            // onPing.
            if (BigInteger(deviceId, 16).toLong() == dev.physicID) {
                try {
                    val firmwareVersion = ping.firmwareVersion
                    // Expects a form like "1.2.3", giving 1, 2 and 3; fewer parts throw into the
                    // catch below, which skips the rest of the state update while keeping the
                    // parts already assigned.
                    val v = firmwareVersion.split('.')
                    dev.majorVersion = v[0].toInt()
                    dev.minorVersion = v[1].toInt()
                    dev.patchVersion = v[2].toInt()
                    // Only the first state entry is read; an empty list throws into the same
                    // catch.
                    val st = ping.states[0]
                    dev.onStatus = st.on
                    when (st.mode) {
                        "temperature" -> {
                            AppUtils.runSafely {
                                dev.lightMode = 1
                                dev.setkTemp(st.temperature.toInt())
                                // Converts a 0–100 percentage to 0–255 with integer division; for
                                // example, 50 gives 50 * 255 / 100 = 12750 / 100 = 127.
                                dev.setBrightness(st.brightness.toInt() * 255 / 100)
                            }
                        }
                        "hsv" -> {
                            AppUtils.runSafely {
                                dev.lightMode = 0
                                // HSV values are stored unscaled, and brightness is taken from the
                                // third HSV component.
                                dev.h = st.hsv[0].toInt()
                                dev.s = st.hsv[1].toInt()
                                dev.brightness = st.hsv[2].toInt()
                            }
                        }
                        else -> {
                            // Any other mode string, including an unknown one, sets light mode 2
                            // and leaves the color fields unchanged.
                            dev.lightMode = 2
                        }
                    }

                    // Observers are notified first, then the state is persisted on the IO
                    // dispatcher, carrying the updateNode flag set by an IP change.
                    dev.notifyChange()

                    scope.launch {
                        withContext(Dispatchers.IO) {
                            DataManager.getInstance().setDeviceOn(dev, updateNode)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                "Missmatch device id ${dev.physicID} != ${BigInteger(deviceId, 16)}"
            }
        }

    }

    /**
     * Should be called before setBleMeshOnline, which schedules no offline check while nodeInfo or
     * its publish model is null.
     */
    fun setNodeInfo(nodeInfo: NodeInfo?) {
        this.nodeInfo = nodeInfo
    }
}
