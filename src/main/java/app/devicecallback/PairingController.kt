/*
 * Drives pairing a new light onto the user's Wi-Fi and registering it. loadLocation stores the
 * location and Wi-Fi details and prepares an SSID-change listener. startDiscovery then runs one of
 * two paths. In EZ mode, startPairing sends the credentials, learns the device's ID and IP, checks
 * ownership, probes the device over the LAN and inserts a Device built by createDevice. In AP
 * mode, connectAccessPoint sends the credentials to the device's access point and records its ID;
 * after the phone rejoins Wi-Fi, an ownership check starts cloud status polling through
 * startStatusPolling. Every outcome reaches the UI as progress text or a ProvisionResultCode
 * through callback.
 */
package app.devicecallback

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.cloud.DeviceCloudClient
import com.torronex.bean.Device
import com.torronex.bean.serviceonly.DeviceOwnership
import com.torronex.bean.serviceonly.DeviceOwnershipInfo
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import app.mesh.command.DeviceNameCommand
import app.mesh.command.GetStatusCommand
import app.core.ApplicationHolder
import app.mesh.device.FullLightStatus
import app.mesh.device.LightStatus
import app.lan.LanClient
import app.network.NetworkUtils
import provisioning.ProvisionMode
import provisioning.ProvisionResultCode
import app.mesh.AppUtils.runSafely
import wifi.WifiChangeListener
import wifi.WifiMonitor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * loadLocation must run before startDiscovery because it sets wifiInfo, which EZ mode
 * dereferences, and the lateinit onChangeWifi, which AP mode registers.
 */
@SuppressLint("StaticFieldLeak")
class PairingController : BaseViewModel() {
    /**
     * Receives all progress text and result codes; every use is null-safe, so with no listener set
     * the results are dropped.
     */
    var callback: DeviceListener? = null
    /**
     * Device ID taken from the access point's reply in AP mode; 0 means none was received, and the
     * SSID handler then reports PhysicIDNotFound.
     */
    var physicId = 0L
    /**
     * Incremented once per second by the AP wait thread; once it passes 20, the wait ends with
     * TimeoutChangeWifiInAPMode.
     */
    var retryCount = 0
    /**
     * The AP-mode thread that waits for the phone to rejoin Wi-Fi; each disconnect interrupts the
     * previous one and replaces it.
     */
    var apThread: Thread? = null
    private var deviceConfig: WifiMonitor? = null
    lateinit var onChangeWifi: WifiChangeListener
    private var wifiInfo: NetworkUtils.WifiConnectionInfo? = null
    var locationId = ""
    /**
     * The 120 s EZ-mode timeout thread. Interrupting it while it sleeps cancels the timeout
     * report, which the result branches of startPairing and probeDevice do.
     */
    var connectThread: Thread? = null
        private set
    /**
     * Chooses the branch in startDiscovery: EZ_MODE runs startPairing, and any other mode runs
     * connectAccessPoint.
     */
    var connectMode: ProvisionMode = ProvisionMode.EZ_MODE
    var deviceName = ""
    var password = ""
    var wifiSsid = ""
    var groupId = ""
    /**
     * Set true when the SSID listener sees a real network name and false when the device drops the
     * AP link; the AP wait thread loops while it is false. startStatusPolling uses its own
     * separate flag.
     */
    val connected = AtomicBoolean(false)

    /**
     * Copies the status fields into a new Device and adds the controller's group, SSID and chosen
     * name. ipAddress is null on the cloud path and the device's LAN address in EZ mode. The
     * power-use fields start at zero.
     */
    fun createDevice(
        ipAddress: String?,
        e: FullLightStatus
    ): Device {
        val data = Device()
        data.ipAddress = ipAddress
        data.physicID =e.macId
        data.groupID = groupId
        data.deviceTypeNumber = e.deviceType
        // Only an onOff value of 1 counts as on; 0 or any other value gives false.
        data.onStatus = e.onOff.toInt() == 1

        data.wifiSSID = wifiSsid
        data.lightMode = e.lightMode.toInt()
        // Only the first two bytes are used, as hue and saturation.
        val hsv = e.hsv.toBytes()
        data.h = hsv[0].toInt()
        data.s = hsv[1].toInt()
        data.kTemp = e.kelvinTemp.temperature.toInt()
        data.brightness = e.kelvinTemp.brightness.toInt()

        data.majorVersion = e.majorVersion.toInt()
        data.minorVersion = e.minorVersion.toInt()
        data.patchVersion = e.patchVersion.toInt()
        // A blank name such as "" or "  " becomes "Smart bulb".
        if (deviceName.isBlank()) {
            data.name = "Smart bulb"
        } else data.name = deviceName
        data.lastUpdatePowerConsumption = 0L
        data.totalPowerConsumption = 0F
        return data
    }

    /**
     * EZ-mode pairing, run on a worker thread started by startDiscovery. Final results are posted
     * to the main looper, except the UnDefine code from the outer catch, which is delivered on
     * this thread.
     */
    @SuppressLint("MissingPermission")
    private fun startPairing() {
        Log.i("btn_next_click", "ssid = " + wifiInfo?.ssid)
        Log.i("btn_next_click", "bssid = " + wifiInfo?.bssid)
        callback?.onSerialChanged(getString2(R.string.connected_to_wifi))
        callback?.onNameChanged(getString2(R.string.pairing_device))
        try {
            // Throws if wifiInfo is null; the outer catch turns that into UnDefine.
            val bssidBytes = r3.c_2.d(wifiInfo!!.bssid)
            val simpleTask = m3.b_2(
                wifiInfo?.ssidBytes,
                bssidBytes,
                r3.a_2.h(password), ApplicationHolder.application.applicationContext
            )
            simpleTask.f(true)
            simpleTask.e(object : m3.c_2 {
                override fun a() {

                }

                override fun b(provResponse: m3.d_2) {
                    runSafely {
                        if (provResponse.a()) {
                            // A successful response without an ID string cannot be checked, so it
                            // ends as PhysicIDNotFound.
                            if (provResponse.b() == null || provResponse.b().isEmpty()) {
                                Handler(Looper.getMainLooper()).post {
                                    callback?.onUserUpdated(ProvisionResultCode.PhysicIDNotFound)
                                }
                                // Interrupting the timeout thread during its sleep stops it from
                                // later posting TimeoutForEZMode on top of this result.
                                connectThread?.interrupt()
                                return@runSafely
                            }
                            // The ID string is read as base 16, so "A1B2" gives 41394. This local
                            // shadows the physicId field, which stays unchanged.
                            val physicId = provResponse.b().toLong(16)
                            val ipAddress =
                                provResponse.c().toString().replace("/", "")
                            // Added maps to DeviceExist and Owner maps to DeviceAdded, and both
                            // end the flow. Any other status leads to a LAN probe. A null answer
                            // or an error gives CheckDeviceStatusFailed.
                            dispatcher.checkDeviceStatus(physicId,
                                object : HueApiClient.Callback<DeviceOwnershipInfo?> {
                                    override fun onSuccess(f: DeviceOwnershipInfo?) {
                                        if (f != null) {
                                            if (DeviceOwnership.Added.value == f.status) {
                                                Handler(Looper.getMainLooper()).post {
                                                    callback?.onUserUpdated(
                                                        ProvisionResultCode.DeviceExist
                                                    )
                                                }
                                                connectThread?.interrupt()
                                            } else if (DeviceOwnership.Owner.value == f.status) {
                                                Handler(Looper.getMainLooper()).post {
                                                    callback?.onUserUpdated(
                                                       ProvisionResultCode.DeviceAdded
                                                    )
                                                }
                                                connectThread?.interrupt()
                                            } else {
                                                // probeDevice blocks this callback's thread for up
                                                // to 20 s and leaves connectThread running until a
                                                // status reply arrives.
                                                probeDevice(ipAddress)
                                            }
                                        } else {
                                            Handler(Looper.getMainLooper()).post {
                                                callback?.onUserUpdated(
                                                    ProvisionResultCode.CheckDeviceStatusFailed
                                                )
                                            }
                                            connectThread?.interrupt()
                                        }
                                    }

                                    override fun onError(code: ServiceErrorType, s: String?) {
                                        Handler(Looper.getMainLooper()).post {
                                            callback?.onUserUpdated(
                                                ProvisionResultCode.CheckDeviceStatusFailed
                                            )
                                        }
                                        connectThread?.interrupt()
                                    }

                                })
                        } else {
                            // An unsuccessful response is reported as PhysicIDNotFound as well.
                            Handler(Looper.getMainLooper()).post {
                                callback?.onUserUpdated(ProvisionResultCode.PhysicIDNotFound)
                            }
                            connectThread?.interrupt()
                        }
                    }
                }
            })
            // Sleeps 120000 ms, which is 120 s. If it is not interrupted first, it calls
            // simpleTask.c() with any error ignored and posts TimeoutForEZMode. An interrupt lands
            // in the catch, so nothing is posted.
            connectThread =Thread{
                try {
                    Thread.sleep(120000)
                    try{ simpleTask.c()}catch (ex:Exception){}
                    Handler(Looper.getMainLooper()).post {
                        callback?.onUserUpdated(ProvisionResultCode.TimeoutForEZMode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            connectThread!!.start()
            // Started only after the result listener and the timeout thread are in place.
            simpleTask.a(1)
        } catch (e: Exception) {
            callback?.onUserUpdated(ProvisionResultCode.UnDefine)
        }
    }
    /**
     * Repeats a status request to the device at ipAddress on port 22480 until a FullLightStatus
     * reply arrives or 20 s pass, then registers the device. If no reply comes, nothing is
     * reported here, and the running timeout thread is left to post TimeoutForEZMode.
     */
    private fun probeDevice(ipAddress:String){
        runSafely {
            Log.i("startPairing", "Device's ip $ipAddress")
            val paired = AtomicBoolean(false)
            val startCountdown = System.currentTimeMillis()
            while (!paired.get() && (System.currentTimeMillis() - startCountdown) <= (20 * 1000)) {
                // A fresh auto-closing client is built on each pass, so every iteration is a new
                // connection attempt.
                val lanClient = LanClient<FullLightStatus>(
                    NetworkUtils.getActiveSocketFactory(),
                    ipAddress,
                    22480)
                    .setListener(object : LanClient.Listener<FullLightStatus>() {
                        override fun onReceive(message: FullLightStatus?) {
                            callback?.onSerialChanged(getString2(R.string.paired_device))
                            callback?.onNameChanged(getString2(R.string.registering_device))
                            // Set before the insert so the loop stops at its next check.
                            paired.set(true)
                            val newDevice = createDevice(ipAddress,message!!)
                            // Cancels the EZ-mode timeout now that the device has answered.
                            connectThread?.interrupt()
                            dispatcher.insertDevice(newDevice, locationId,
                                { data: Device? ->
                                    callback?.onSerialChanged(getString2(R.string.registered_device))
                                    // Success is posted to the main looper as onDeviceSelected,
                                    // while the registered-device text is sent on the calling
                                    // thread.
                                    Handler(Looper.getMainLooper()).post {
                                        callback?.onDeviceSelected(
                                            newDevice
                                        )
                                    }
                                },
                                { _: ServiceErrorType? ->
                                    Handler(Looper.getMainLooper()).post {
                                        callback?.onUserUpdated(
                                            ProvisionResultCode.InsertDB
                                        )
                                    }
                                })
                        }

                        // Connection failures are only logged; the loop tries again until the 20 s
                        // are up.
                        override fun onConnectError(e: Exception?) {
                            e?.printStackTrace()
                        }
                    })
                    .setOptions(true, true, false, false, false)
                    .setAutoClose(true)
                    .build()
                lanClient.send(GetStatusCommand(
                    dispatcher.commandKey()))

            }
        }
    }
    /**
     * Stores the location, reads the current Wi-Fi details and the shared WifiMonitor, and builds
     * onChangeWifi. The listener is not registered here; connectAccessPoint adds it when the
     * device drops the AP link.
     */
    @SuppressLint("MissingPermission")
    fun loadLocation(
        locationID: String
    ){
        runSafely {
            locationId = locationID
            wifiInfo = NetworkUtils.collectWifiInfo(dispatcher.appContext().getSystemService(Context.WIFI_SERVICE) as WifiManager)
            deviceConfig = WifiMonitor.getOrCreate(dispatcher.appContext().getSystemService(Context.WIFI_SERVICE) as WifiManager)
            onChangeWifi = object : WifiChangeListener {
                override fun onWifiUpdated() {

                }
                override fun onSsidChanged(ssid: String?) {
                    runSafely {
                        // Skips the placeholder name Android reports when the SSID is unavailable,
                        // as well as null or blank names.
                        if (ssid != "<unknown ssid>") {
                            if (!ssid.isNullOrBlank()) {
                                // Ends the AP wait thread's loop, since the phone is back on a
                                // real network.
                                connected.set(true)
                                Log.i("registInfo", "connect wifi " + ssid)
                                if (physicId != 0L) {
                                    // Waits 4 s before the ownership check, blocking the thread
                                    // that delivered the SSID change.
                                    Thread.sleep(4000)
                                    dispatcher.checkDeviceStatus(
                                        physicId,
                                        object :
                                            HueApiClient.Callback<DeviceOwnershipInfo?> {
                                            override fun onSuccess(f: DeviceOwnershipInfo?) {
                                                if (f != null) {
                                                    if (DeviceOwnership.Added.value == f.status
                                                    ) {
                                                        callback?.onUserSelected(
                                                            ProvisionResultCode.DeviceExist
                                                        )
                                                    } else if (DeviceOwnership.Owner.value == f.status
                                                    ) {

                                                        callback?.onUserSelected(
                                                           ProvisionResultCode.DeviceAdded
                                                        )
                                                    } else {
                                                        // Only a device whose status is neither Added nor
                                                        // Owner goes on to cloud status polling.
                                                        startStatusPolling()
                                                    }
                                                } else {
                                                    callback?.onUserSelected(
                                                        ProvisionResultCode.CheckDeviceStatusFailed
                                                    )
                                                }
                                            }

                                            override fun onError(code: ServiceErrorType, s: String?) {
                                                callback?.onUserSelected(
                                                    ProvisionResultCode.CheckDeviceStatusFailed
                                                )
                                            }
                                        })
                                } else {
                                    callback?.onUserSelected(
                                        ProvisionResultCode.PhysicIDNotFound
                                    )
                                }
                                // Removed after the first real SSID, whatever the check result, so
                                // one registration handles one change.
                                deviceConfig?.removeListener(onChangeWifi)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Each call starts a new background thread, so calling it twice runs two pairing attempts at
     * once.
     */
    fun startDiscovery() {
        runSafely {
            if (connectMode == ProvisionMode.EZ_MODE) {
                thread {
                    startPairing()
                }
            } else {
                thread {
                    connectAccessPoint()
                }
            }
        }
    }
    /**
     * Opens a cloud client for physicId, lets a DeviceCloudHandler watch it, and from a new thread
     * publishes a status request every 5 s.
     */
    fun startStatusPolling(){
        //create client
       runSafely {
           val mesh = DeviceCloudClient(physicId)
           // A local flag, separate from the connected field, passed to the handler; once it turns
           // true, the loop stops sending.
           val connected= AtomicBoolean(false)
           //setup listener for mesh
           mesh.setListener(DeviceCloudHandler(this,mesh,connected))
           mesh.connect()
           mesh.subscribe()
           thread{
               // At most 19 requests, about 95 s in total, before giving up.
               for (i in 0 until 19) {
                   if (connected.get()) break
                   mesh.publishPacket(GetStatusCommand(dispatcher.commandKey()))
                   runSafely {
                       Thread.sleep(5000L)
                   }
               }
               // Runs whether or not a reply set the flag.
               mesh.disconnect()
           }
       }
    }
    /**
     * AP-mode pairing: sends the Wi-Fi name, password and app key to the device while the phone is
     * on the device's access point, then waits for the phone to rejoin Wi-Fi.
     */
    private fun connectAccessPoint() {
        runSafely {
            val networkUtils = NetworkUtils
            val ssid = networkUtils.getCurrentSsid()
            // Accepts an SSID equal to "AP" or starting with "myHue"; any other value, including
            // null, posts a toast and IncorrectAPWifi.
            if (ssid == "AP" || ssid?.startsWith("myHue") == true) {
                callback?.onSerialChanged(getString2(R.string.connected_to_access_point))
                callback?.onNameChanged(getString2(R.string.pairing_device))
                LanClient<LightStatus>(
                    networkUtils.getActiveSocketFactory(),
                    System.getProperty("myhue.ap.host", "192.168.4.1"), Integer.getInteger("myhue.ap.port", 8888)
                )
                    .setListener(object :
                        LanClient.Listener<LightStatus>() {
                        // On disconnect, clears connected, replaces any earlier wait thread and
                        // registers onChangeWifi again. Removing it before adding it keeps it from
                        // being registered twice.
                        override fun onDisconnected() {
                            runSafely {
                                super.onDisconnected()
                                connected.set(false)
                                try {
                                    apThread?.interrupt()
                                }catch (ex:Exception){}
                                apThread=null
                                // Checks once per second while connected is false. Past 20 ticks,
                                // about 21 s, it removes the listener and reports
                                // TimeoutChangeWifiInAPMode. An interrupt ends it without a
                                // report.
                                apThread=Thread{
                                    while (!connected.get()) {
                                        Log.i("notify", "Thread id :"+Thread.currentThread().id)
                                        try { Thread.sleep(1000) } catch (e: InterruptedException) { break }
                                        retryCount += 1
                                        if(retryCount<=20)continue
                                        deviceConfig?.removeListener(onChangeWifi)
                                        callback?.onUserSelected(
                                            ProvisionResultCode.TimeoutChangeWifiInAPMode
                                        )
                                        break
                                    }
                                }
                                apThread?.start()
                                deviceConfig?.removeListener(onChangeWifi)
                                deviceConfig?.addListener(onChangeWifi)
                            }
                        }

                        // Stores the device ID for the ownership check made after the SSID change;
                        // a null message throws here.
                        override fun onReceive(message: LightStatus?) {
                            runSafely {
                                physicId = message!!.macId
                                Log.i(
                                    "btn_next_click",
                                    "Device id " + message + ".id"
                                )
                            }
                        }
                    }).setInterval(1000)
                    .setTimeout(5000)
                    .setOptions(true, true, false, false, true)
                    .setAutoClose(true)
                    .build().send(
                        DeviceNameCommand(
                            wifiSsid,
                            password,
                            dispatcher.currentUser?.appKey?.toLong() ?: 0L
                        )
                    )
            } else {
                // The toast and the result are posted together to the main looper.
                Handler(Looper.getMainLooper()).post {
                    showToast(R.string.connect_to_AP_wifi)
                    callback?.onUserSelected(
                        ProvisionResultCode.IncorrectAPWifi
                    )
                }
            }
        }
    }
}
