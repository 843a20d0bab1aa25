/*
 * Keeps one connection per stored device and turns what those connections and a ping monitor
 * report into device status events. loadDevices or insertDevice fill the connections map, give
 * each connection the shared callback, and run IoT and LAN checks as coroutines on the IO
 * dispatcher. Results go into devicesByIp (devices seen on the LAN, keyed by address) and
 * devicesById (devices seen over IoT). The matching flag on the device is then set and dispatched
 * through DeviceStatusHub on the main looper. Once startMonitoring runs, ping results bring
 * devices not yet on the LAN onto it at the address they report.
 */
package app.device.link

import android.os.Handler
import android.os.Looper
import app.dao.DataManager
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.mesh.command.MeshCommand
import app.status.DeviceStatusHub
import com.torronex.bean.Device
import device.event.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ping.FirmwarePinger
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Singleton through getInstance. The scope's context holds only the IO dispatcher, so coroutines
 * launched here are not tied to a parent job.
 */
class NetworkManager private constructor() : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Keyed by device id. It is null until loadDevices has run on its executor.
     */
    var connections: ConcurrentHashMap<String, DeviceConnection>? = null
    private val devicesById = ConcurrentHashMap<String, Device>()
    /**
     * Devices currently marked on the LAN, keyed by IP address. A containsValue test on this map
     * decides whether onLinkLost and updateOnlineDevices treat a device as already on the LAN.
     */
    val devicesByIp = ConcurrentHashMap<String, Device>()
    private var monitor: FirmwarePinger? = null

    /**
     * Returns 0 while connections is null.
     */
    fun countOnBleMesh() = connections?.values?.count { it.device.isDeviceBluetoothMesh() && it.device.isOnBleMesh() } ?: 0

    private val listener = object : FirmwarePinger.PingListener {
        // Ping results map a physical id to an address.
        override fun onResults(results: Map<Long, String>) = runSafely { updateOnlineDevices(results) }
    }

    /**
     * What the LAN link (the flag false) and the IoT link (true) of each connection report. A link that drops
     * or fails takes the light off the LAN and runs the IoT check again; a LAN link that opens puts it back.
     */
    private val deviceCallback = object : DeviceCallback {
        override fun onDeviceUpdate(device: Device, oldInfo: MeshCommand, batteryOnly: Boolean) = runSafely {
            // Posted so status listeners run on the main looper; the old command and the battery
            // flag are not used.
            Handler(Looper.getMainLooper()).post { DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceUpdated(device)) }
        }

        // The boolean is passed straight on as the iot argument, so false takes the LAN path in
        // onLinkLost.
        override fun onDeviceReachableChanged(device: Device, reachable: Boolean) = onLinkLost(device, reachable)

        override fun onDevicePowerChanged(device: Device, isOn: Boolean) = onLinkLost(device, isOn)

        override fun onDeviceSelected(device: Device, selected: Boolean) = runSafely {
            val conn = connections?.get(device.id) ?: return@runSafely
            // The device is indexed under its current address before its LAN flag is set, so a
            // later loss passes the containsValue check in onLinkLost.
            devicesByIp[device.ipAddress] = device
            Handler(Looper.getMainLooper()).post { markLanOnline(conn) }
        }
    }

    /** A LAN link lost while the light is on the LAN (not each failed reconnect after), or an IoT link. */
    private fun onLinkLost(device: Device, iot: Boolean) = runSafely {
        val conn = connections?.get(device.id) ?: return@runSafely
        if (!iot) {
            // The test uses Device equality. Once the block posted by removeDeviceByIp has run,
            // later calls for the same device stop here.
            if (!devicesByIp.containsValue(device)) return@runSafely
            removeDeviceByIp(device.ipAddress)
        }
        // The IoT check runs in a coroutine on the IO dispatcher, off the caller's thread.
        launch { checkIot(conn) }
    }

    /** The IoT check of the connection; its result is told on the main looper. */
    private fun checkIot(conn: DeviceConnection) {
        // The branch below reads conn.isIotOnline after this call.
        conn.checkIot()
        if (conn.isIotOnline) {
            // Only the map write happens on the calling thread; the flag change and the event go
            // to the main looper.
            devicesById[conn.device.id] = conn.device
            Handler(Looper.getMainLooper()).post { markIotOnline(conn) }
        } else {
            Handler(Looper.getMainLooper()).post { markIotOffline(conn) }
        }
    }

    companion object {
        private var instance: NetworkManager? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. The shown code
         * never returns null, despite the nullable type.
         */
        @Synchronized
        fun getInstance(): NetworkManager? {
            if(instance == null) {
                instance = NetworkManager()
            }
            return instance
        }
    }

    fun removeDeviceByIp(ip: String?) = runSafely {
        // Lookup, flag change and removal all run in one block posted to the main looper, after
        // anything posted earlier. A null or empty ip does nothing. For example, an ip mapped to
        // device D sets D off the LAN, dispatches DeviceSelected(D) and removes the key.
        Handler(Looper.getMainLooper()).post {
            runSafely {
                if(!ip.isNullOrEmpty()) {
                    devicesByIp[ip]?.let {
                        it.setOnLAN(false)
                        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceSelected(it))
                    }
                    devicesByIp.remove(ip)
                }
            }
        }
    }

    fun loadDevices() = runSafely {
        // Loading happens on DataManager's executor, so connections may still be null when this
        // returns.
        val executor = DataManager.getInstance().executor
        executor.execute { loadDevicesInto() }
    }

    private fun loadDevicesInto() {
        // A fresh map replaces any earlier one, so calling this again discards the old
        // connections.
        connections = ConcurrentHashMap()
        DataManager.getInstance().allDevices.forEach { d ->
            val conn = DeviceConnection(d)
            conn.setCallback(deviceCallback)
            connections!![d.id] = conn
            // Devices that are only on the mesh get a connection but no LAN or IoT check.
            if(!d.isJustMesh()) checkOnLanAndIot(conn)
        }
    }

    fun insertDevice(device: Device) = runSafely {
        val conn = DeviceConnection(device)
        conn.setCallback(deviceCallback)
        // Needs connections to have been set by loadDevices; otherwise !! throws.
        connections!![device.id] = conn

        // Cloud setup and LAN setup run in separate coroutines, so the IoT result and the LAN
        // result can arrive in either order.
        launch {
            withContext(Dispatchers.IO) {
                conn.initCloud()
                checkIot(conn)
            }
        }

        launch {
            withContext(Dispatchers.IO) {
                conn.initLan()
                conn.checkLan()
                // A LAN check runs here before isLanOnline is read, unlike in checkOnLanAndIot.
                if (conn.isLanOnline) {
                    devicesByIp[conn.device.ipAddress] = conn.device
                    Handler(Looper.getMainLooper()).post { markLanOnline(conn) }
                } else {
                    Handler(Looper.getMainLooper()).post { markLanOffline(conn) }
                }
            }
        }
    }

    /**
     * Runs both checks again for every connection, including mesh-only devices that
     * loadDevicesInto skipped.
     */
    fun checkAllConnections(): Unit = runSafely { connections?.forEach { checkOnLanAndIot(it.value) } }

    fun removeDevice(device: Device): Unit = runSafely {
        connections?.remove(device.id)
        // Entries are matched by the lambda, which compares ids rather than the objects
        // themselves.
        AppUtils.removeValue(devicesById, device) { v1, v2 -> v1.id == v2.id }
        AppUtils.removeValue(devicesByIp, device) { v1, v2 -> v1.id == v2.id }
    }

    fun sendMessage(device: Device, msg: MeshCommand, sendLan: Boolean = false, sendIot: Boolean = false): Unit = runSafely {
        // Does nothing for an unknown id or before loading. Both transport flags default to false.
        connections?.get(device.id)?.sendMessage(msg, sendLan, sendIot)
    }

    private fun checkOnLanAndIot(connection: DeviceConnection) = runSafely {
        this.launch {
            connection.initCloud()
            checkIot(connection)
        }

        this@NetworkManager.launch {
            // Bluetooth mesh devices skip the LAN step but still get the IoT check launched above.
            if (!connection.device.isDeviceBluetoothMesh()) {
                connection.initLan()
                if (connection.isLanOnline) {
                    devicesByIp[connection.device.ipAddress] = connection.device
                    Handler(Looper.getMainLooper()).post { markLanOnline(connection) }
                } else {
                    Handler(Looper.getMainLooper()).post { markLanOffline(connection) }
                }
            }
        }
    }

    private fun markIotOnline(conn: DeviceConnection) {
        conn.device.setOnIot(true)
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceStatusChanged(conn.device))
    }

    private fun markIotOffline(conn: DeviceConnection) {
        conn.device.setOnIot(false)
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceStatusChanged(conn.device))
    }

    private fun markLanOnline(conn: DeviceConnection) {
        conn.device.setOnLAN(true)
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceSelected(conn.device))
    }

    private fun markLanOffline(conn: DeviceConnection) {
        conn.device.setOnLAN(false)
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceSelected(conn.device))
    }

    /**
     * The listener is registered before pinging starts, so the first results reach
     * updateOnlineDevices.
     */
    fun startMonitoring() = runSafely {
        monitor = FirmwarePinger.getInstance()
        monitor?.addListener(listener)
        monitor?.startPing()
    }

    fun stopMonitoring() = runSafely {
        monitor?.stopPing()
        monitor?.addRemovedListener(listener)
    }

    /**
     * Handles each connection not yet in devicesByIp whose physical id is among the result keys:
     * it takes the reported address, points the LAN client at it, connects, marks the device on
     * the LAN, persists it and indexes it by that address. For example, results {42 -> addr} give
     * an unindexed device with physicID 42 the address addr and a DeviceSelected event.
     */
    private fun updateOnlineDevices(map: Map<Long, String>?) {
        map?.let {
            connections?.forEach {
                // Devices already reachable over LAN are skipped
                if(!devicesByIp.containsValue(it.value.device) && it.value.device.physicID.toLong() in map.keys) {
                    val id = it.value.device.physicID.toLong()
                    it.value.device.ipAddress = map[id]
                    it.value.lanClient?.updateAddress(map[id])
                    it.value.connectLan()
                    // The flag is set on this thread; only the event is posted to the main looper.
                    it.value.device.setOnLAN(true)

                    Handler(Looper.getMainLooper()).post {
                        postOnlineEvent(it)
                    }

                    DataManager.getInstance().updateDevice(it.value.device)
                    devicesByIp[it.value.device.ipAddress] = it.value.device
                }
            }
        }
    }

    /**
     * Dispatches only DeviceSelected, the same event markLanOnline sends.
     */
    private fun postOnlineEvent(it: Map.Entry<String, DeviceConnection>) {
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceSelected(it.value.device))
    }
}
