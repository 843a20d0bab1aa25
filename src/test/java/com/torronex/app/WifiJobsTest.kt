package com.torronex.app

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.dao.DataManager
import app.device.link.NetworkManager
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.torronex.app.ui.settingscene.advanced.AdvancedNavFragment
import com.torronex.app.ui.adddevicescene.addez.addfailedez.AddFailedEZFragment
import com.torronex.app.ui.settingscene.advanced.cyvonex.CyvoNexSmartConfigProgressFragment
import app.cyvonex.DeviceSetupStep
import app.mesh.GsonHolder
import com.torronex.app.ui.settingscene.advanced.changewifidevice.ChangeWifiUsingSmartConfigProgressFragment
import com.torronex.bean.Group
import changewifi.ResultUnwrapper
import android.os.Looper
import android.view.View
import java.time.Duration
import app.firmware.update.FirmwareUpdateViewModel
import app.firmware.update.UpdateListFragment
import app.mesh.command.FirmwareUpdateCommand
import com.torronex.app.ui.settingscene.firmware.FirmwareFragment
import com.torronex.myhue.R
import app.devicecallback.DeviceListener
import app.devicecallback.PairingController
import cloudserver.Store
import com.google.gson.JsonObject
import com.torronex.bean.Device
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWifiInfo
import provisioning.ProvisionMode
import provisioning.ProvisionResultCode
import wifi.WifiMonitor
import addap.AddApChooseWifiFragment
import app.addap.AddApShowGuideFragment
import app.ui.addap.AddApFragment
import com.torronex.app.ui.adddevicescene.addap.AddAPFragment
import wifisim.IotBroker
import wifisim.SimulatedWifiLights

/** Wi-Fi lights: adding them, with simulated lights on this machine and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WifiJobsTest {

    private lateinit var account: Store.Account

    /** A signed-in user whose phone is on the home Wi-Fi, and two simulated lights waiting to be added. */
    @Before
    fun setUp() {
        System.setProperty("smartconfig.timeout.ms", "3000")
        Screen.wifi
        SimulatedWifiLights.start(2)
        val cloud = Screen.cloud
        cloud.store.table("devices").clear()
        account = Store.Account().also { it.email = "wifi@example.com"; cloud.store.accounts[it.id] = it }
        val tokens = cloud.store.issueTokens(account)
        DataManager.getInstance().user = User().apply {
            id = account.id; email = account.email; accessToken = tokens[0]; tokenType = "Bearer"; appKey = 77L
        }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeWifi")
        shadowOf(info).setBSSID("a4:cf:12:00:00:01")
        shadowOf(info).setNetworkId(1)
        shadowOf(wifi).setConnectionInfo(info)
    }

    @After
    fun tearDown() = SimulatedWifiLights.stop()

    private class Result : DeviceListener {
        fun added(): Device = device ?: throw AssertionError("pairing gave $code")
        @Volatile var device: Device? = null
        @Volatile var code: ProvisionResultCode? = null
        override fun onUserSelected(result: ProvisionResultCode) { code = result }
        override fun onNameChanged(name: String) {}
        override fun onSerialChanged(serial: String) {}
        override fun onDeviceSelected(device: Device) { this.device = device }
        override fun onUserUpdated(result: ProvisionResultCode) { code = result }
        override fun onDeviceUpdated(device: Device) { this.device = device }
    }

    private fun phoneOnWifi(ssid: String) {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID("a4:cf:12:00:00:01")
        shadowOf(info).setNetworkId(1)
        shadowOf(wifi).setConnectionInfo(info)
    }

    /**
     * AP mode: the phone rejoins the home Wi-Fi once the light has joined it and the app has let the light
     * go, as a phone does when the light's access point is gone. The app's watchdog ticks from then on.
     */
    private fun phoneBackHome(light: SimulatedWifiLights.Light) {
        Screen.waitFor("the light on the home network", 30) { light.ssid == "HomeWifi" }
        Screen.waitFor("the app waiting for the home Wi-Fi") { ShadowLog.getLogsForTag("notify").size >= 2 }
        phoneOnWifi("HomeWifi")
    }

    private fun pairEz(password: String): Result {
        DataManager.getInstance().refreshDevices()
        val result = Result()
        PairingController().apply {
            callback = result
            loadLocation("loc-1")
            connectMode = ProvisionMode.EZ_MODE
            deviceName = "Desk"
            this.password = password
            wifiSsid = "HomeWifi"
            startDiscovery()
        }
        Screen.waitFor("the pairing result", 30) { result.device != null || result.code != null }
        return result
    }

    /** EZ mode puts a light on the home Wi-Fi, checks it is free, reads it on the LAN and registers it. */
    @Test
    fun addAWifiLightInEzMode() {
        val result = pairEz("secret123")
        val light = SimulatedWifiLights.lights[0]
        assertEquals("HomeWifi", light.ssid)
        assertEquals(light.mac, result.device!!.physicID)
        assertEquals("Desk", result.device!!.name)
        Screen.waitFor("the light in the database") {
            AppDatabase.getDatabase().deviceDao().getAll().any { it.physicID == light.mac }
        }
        assertTrue(account.table("devices").values.any { it.get("physic_id").asLong == light.mac })

        // a light another account holds, put back in pairing mode, is refused with the code's "device exists"
        SimulatedWifiLights.lights[1].leave()
        val other = JsonObject().apply { addProperty("owner", "someone-else") }
        Screen.cloud.store.table("devices")[SimulatedWifiLights.lights[1].mac.toString()] = other
        assertEquals(ProvisionResultCode.DeviceExist, pairEz("secret123").code)
    }

    /** An added Wi-Fi light is found on the LAN and shown online; gone from the LAN, a reload marks it offline. */
    @Test
    fun wifiLightsFoundAndKeptOnline() {
        val device = pairEz("secret123").added()
        val light = SimulatedWifiLights.byMac(device.physicID)
        val network = NetworkManager.getInstance()!!
        Screen.waitFor("the light online on the LAN") { network.devicesByIp[light.ip]?.let { it.isOnLAN && it.physicID == light.mac } == true }

        light.leave()
        network.devicesByIp.clear()
        DataManager.getInstance().refreshDevices()
        Screen.waitFor("the light offline") {
            network.connections?.values?.firstOrNull { it.device.physicID == light.mac }?.device?.isOnLAN == false
        }
    }

    /**
     * Switching and dimming Wi-Fi lights over the LAN: a light found on the LAN is switched off and dimmed alone, dimmed with
     * its group, and switched on with its location.
     */
    @Test
    fun switchAndDimAWifiLightOverTheLan() {
        val light = SimulatedWifiLights.byMac(pairEz("secret123").added().physicID)
        Screen.waitFor("the light online on the LAN") { NetworkManager.getInstance()!!.devicesByIp[light.ip]?.let { it.isOnLAN && it.physicID == light.mac } == true }
        // the stored light, as Home lists it, in a group of the location
        val device = AppDatabase.getDatabase().deviceDao().getAll().single { it.physicID == light.mac }
        val group = Group().apply { id = "g-lan"; name = "Desk"; locationID = "loc-1" }
        AppDatabase.getDatabase().groupDao().insert(group)
        device.groupID = group.id
        AppDatabase.getDatabase().deviceDao().update(device)
        val dm = DataManager.getInstance()
        dm.setDeviceState(device, false)
        Screen.waitFor("the light off") { !light.on }
        // as Home's bars hand them on, 0..255: 102 is 40 %, 179 is 70 %
        dm.setDeviceBrightness(device, 102)
        Screen.waitFor("the light dimmed") { light.brightness == 40 }
        Screen.waitFor("stored 102") { AppDatabase.getDatabase().deviceDao().getAll().single { it.physicID == light.mac }.brightness == 102 }
        dm.setGroupBrightness(com.torronex.bean.GroupWrapper(group, listOf(device)), 179) {}
        Screen.waitFor("the group dimmed") { light.brightness == 70 }
        // off the main thread, as Home's location switch calls it
        kotlin.concurrent.thread { dm.turnAllDeviceOnOffLocation(true, "loc-1") }
        Screen.waitFor("the location on") { light.on }
        light.leave()
        NetworkManager.getInstance()!!.devicesByIp.clear()
    }

    /**
     * From the firmware screen, "check update" lists the lights and "update all" sends the update to each
     * (the listed copies carry no LAN state, so through the IoT broker); the light reports done with its new
     * version. Over the LAN, a firmware the light can't use ends in an error.
     */
    @Test
    fun updateFirmware() {
        val light = SimulatedWifiLights.byMac(pairEz("secret123").added().physicID)
        val network = NetworkManager.getInstance()!!
        Screen.waitFor("the light online on the LAN") { network.devicesByIp[light.ip]?.let { it.isOnLAN && it.physicID == light.mac } == true }
        IotBroker.start()
        IotBroker.writeClientCredentials(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!)
        val activity = Screen.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FirmwareFragment()).commitNow()
        // the buttons take a click only two seconds after the last one (SafeClickListener), counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Screen.tap(Screen.shown<FirmwareFragment>(activity)!!.rootView.findViewById(R.id.checkUpdateButton))
        Screen.waitFor("the update list") { Screen.shown<UpdateListFragment>(activity)?.devices != null }
        val list = Screen.shown<UpdateListFragment>(activity)!!
        Screen.tap(list.rootView.findViewById(R.id.btnUpdateAll))
        Screen.waitFor("the update done") { light.minor >= 1 }
        Screen.waitFor("the row done") { list.devices!!.first { it.physicID == light.mac }.updateStatus == 3 }
        // The light is sent the firmware's address over HTTPS.
        assertTrue(String(FirmwareUpdateCommand(0).toBytes(), Charsets.UTF_8).contains("https://"))

        // Over the LAN, with the light's replies cut in two; the update's own link closes once it ends.
        val device = network.devicesByIp[light.ip]!!
        light.splitReplies = true
        val links = light.links()
        System.setProperty("myhue.firmware.url", "none")
        try {
            FirmwareUpdateViewModel().updateFirmDevice(device)
            Screen.waitFor("the update error") { device.updateStatus == 4 }
            Screen.waitFor("the update's link closed") { light.links() <= links }
        } finally {
            System.clearProperty("myhue.firmware.url")
            light.splitReplies = false
        }
    }

    /**
     * The advanced scene's change-Wi-Fi progress screen, given the lights and the new network as its form
     * passes them, moves lights put back in pairing mode to the new Wi-Fi by SmartConfig and saves their new
     * address.
     */
    @Test
    fun moveLightsToANewWifiNetwork() {
        val device = pairEz("secret123").added()
        val light = SimulatedWifiLights.byMac(device.physicID)
        SimulatedWifiLights.networks["NewWifi"] = "pw-new"
        light.leave()

        val activity = Screen.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AdvancedNavFragment()).commitNow()
        Navigation.findNavController(activity, R.id.fragment_advanced_host_fragment).navigate(
            R.id.settingscene_advanced_changewifidevice_ChangeWifiUsingSmartConfigProgressFragment, bundleOf(
                "DeviceList" to GsonHolder.gson.toJson(listOf(device)),
                "ConnectWifiSSID" to "NewWifi", "ConnectWifiPassword" to "pw-new"))
        Screen.waitFor("the progress screen") { Screen.shown<ChangeWifiUsingSmartConfigProgressFragment>(activity) != null }
        val progress = Screen.shown<ChangeWifiUsingSmartConfigProgressFragment>(activity)!!.viewModel
        Screen.waitFor("the light saved on the new network") {
            progress.items.firstOrNull()?.state == ResultUnwrapper.SaveDeviceToCloudSuccess
        }
        progress.scanner?.c()
        assertEquals("NewWifi", light.ssid)
        assertEquals(light.ip, progress.items[0].device!!.ipAddress)
    }

    /**
     * The advanced scene's SmartConfig progress screen, given the Wi-Fi, a name prefix, a group and a count
     * as its form passes them, adds many Wi-Fi lights at once and lists them; one held by another account is refused.
     */
    @Test
    fun addManyWifiLightsAtOnce() {
        SimulatedWifiLights.start(3)
        DataManager.getInstance().refreshDevices()
        val taken = JsonObject().apply { addProperty("owner", "someone-else") }
        Screen.cloud.store.table("devices")[SimulatedWifiLights.lights[2].mac.toString()] = taken
        val activity = Screen.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AdvancedNavFragment()).commitNow()
        Navigation.findNavController(activity, R.id.fragment_advanced_host_fragment).navigate(
            R.id.settingscene_advanced_cyvonex_CyvoNexSmartConfigProgressFragment, bundleOf(
                "PairDeviceName" to "Lamp", "ConnectWifiSSID" to "HomeWifi", "ConnectWifiPassword" to "secret123",
                "ConnectJoinGroup" to "{\"id\":\"group-1\",\"location_id\":\"loc-1\"}", "DeviceCount" to 3))
        Screen.waitFor("the progress screen") { Screen.shown<CyvoNexSmartConfigProgressFragment>(activity) != null }
        val screen = Screen.shown<CyvoNexSmartConfigProgressFragment>(activity)!!
        val progress = screen.viewModel
        Screen.waitFor("three lights handled") {
            progress.devices.size == 3 && progress.devices.none { it.state == DeviceSetupStep.CheckDeviceExist || it.state == DeviceSetupStep.SaveDeviceToCloud }
        }
        progress.task.interrupt()
        progress.timeoutTimer?.cancel()
        val states = progress.devices.associate { it.device!!.physicID to it.state }
        assertEquals(DeviceSetupStep.DeviceExistOtherAccount, states[SimulatedWifiLights.lights[2].mac])
        assertEquals(2, states.values.count { it == DeviceSetupStep.SaveDeviceToCloudSuccess })
        assertEquals(setOf("Lamp", "Lamp 1", "Lamp 2"), progress.devices.map { it.device!!.name }.toSet())
        val owners = Screen.cloud.store.table("devices")
        assertEquals(2, SimulatedWifiLights.lights.take(2).count { owners[it.mac.toString()]?.get("owner")?.asString != "someone-else" && owners.containsKey(it.mac.toString()) })
        assertEquals(3, screen.binding.rvItems.adapter!!.itemCount)
    }

    /**
     * AP mode: on the light's own Wi-Fi the app gives it the home network, waits for the phone to be back
     * home, checks the light is free and finds it through the IoT broker, then registers it. Off the light's
     * Wi-Fi, the code's "incorrect AP Wi-Fi" result.
     */
    @Test
    fun addAWifiLightInApMode() {
        IotBroker.start()
        IotBroker.writeClientCredentials(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!)
        WifiMonitor.setInstance(null)
        fun pairAp(): Result {
            DataManager.getInstance().refreshDevices()
            val result = Result()
            PairingController().apply {
                callback = result
                loadLocation("loc-1")
                connectMode = ProvisionMode.AP_MODE
                deviceName = "Hall"
                password = "secret123"
                wifiSsid = "HomeWifi"
                startDiscovery()
            }
            return result
        }
        assertEquals(ProvisionResultCode.IncorrectAPWifi, pairAp().also { r ->
            Screen.waitFor("the AP check") { r.code != null }
        }.code)

        phoneOnWifi("myHue_A4CF")
        WifiMonitor.setInstance(null)
        val result = pairAp()
        val light = SimulatedWifiLights.lights[0]
        phoneBackHome(light)
        Screen.waitFor("the light registered through IoT", 40) { result.device != null || result.code != null }
        assertEquals(light.mac, result.added().physicID)
        assertTrue(account.table("devices").values.any { it.get("physic_id").asLong == light.mac })
    }

    /**
     * Logged in from the start, the add-device scene's progress screen (as the EZ form opens it) pairs a
     * light: the done screen; a light another account holds: the EZ failed screen with the code's message, and
     * its home button goes back to Home.
     */
    @Test
    fun addResultScreensAndBackHome() {
        val ann = MeshSteps.account("ann.wifi@example.com")
        val activity = MeshSteps.startLoggedIn(ann)
        fun pairFromTheScene() {
            MeshSteps.openAddDevice(activity)
            Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment).navigate(
                R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_addprogress_AddProgressFragment2,
                bundleOf("AddMode" to ProvisionMode.EZ_MODE.value, "PairDeviceName" to "Desk",
                    "ConnectWifiSSID" to "HomeWifi", "ConnectWifiPassword" to "secret123"))
        }
        pairFromTheScene()
        Screen.waitFor("the done screen", 30) {
            Screen.shown<com.torronex.app.ui.adddevicescene.adddone.AddDoneFragment>(activity) != null
        }
        assertTrue(ann.table("devices").values.any { it.get("physic_id").asLong == SimulatedWifiLights.lights[0].mac })

        val light = SimulatedWifiLights.lights[1]
        light.leave()
        Screen.cloud.store.table("devices")[light.mac.toString()] = JsonObject().apply { addProperty("owner", "someone-else") }
        Screen.tap(Screen.shown<com.torronex.app.ui.adddevicescene.adddone.AddDoneFragment>(activity)!!.rootView
            .findViewById(R.id.doneButton))
        Screen.waitFor("Home") { MeshSteps.destination(activity) == R.id.mainscene_nav_NavFragment }
        pairFromTheScene()
        Screen.waitFor("the failed screen", 30) { Screen.shown<AddFailedEZFragment>(activity) != null }
        val failed = Screen.shown<AddFailedEZFragment>(activity)!!.rootView
        assertTrue(Screen.describe(failed).contains(activity.getString(R.string.device_exist_message)))
        Screen.tap(failed.findViewById(R.id.mainSceneButton))
        Screen.waitFor("Home") { MeshSteps.destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    /**
     * AP mode from the start through the screens: Home's add button, the AP wizard (guide, join the light's Wi-Fi,
     * the form with the home network from the phone's scan, password, name and group), the progress screen
     * and the done screen; the light is on the home Wi-Fi and registered.
     */
    @Test
    fun addAWifiLightThroughTheApWizard() {
        IotBroker.start()
        IotBroker.writeClientCredentials(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!)
        WifiMonitor.setInstance(null)
        val ann = MeshSteps.account("ann.ap@example.com")
        val activity = MeshSteps.startLoggedIn(ann)
        AppDatabase.getDatabase().locationDao().insert(com.torronex.bean.Location().apply { id = "loc-ann"; name = "Home" })
        MeshSteps.group()
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf("HomeWifi", "myHue_A4CF").map { android.net.wifi.ScanResult().apply { SSID = it } })
        activity.sendBroadcast(android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        MeshSteps.openAddDevice(activity)
        // the guide's "choose other method" sheet takes this action (the sheet itself: WifiEzJobsTest)
        Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment)
            .navigate(R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_addap_AddAPFragment)
        Screen.waitFor("the AP wizard") { Screen.shown<AddApShowGuideFragment>(activity) != null }
        val wizard = Screen.shown<AddAPFragment>(activity)!!.requireView()
        MeshSteps.tap(wizard.findViewById(R.id.btnNext))
        Screen.waitFor("the join-the-light page") { Screen.shown<AddApChooseWifiFragment>(activity) != null }
        phoneOnWifi("myHue_A4CF")
        MeshSteps.tap(wizard.findViewById(R.id.btnNext))
        Screen.waitFor("the form") { Screen.shown<AddApFragment>(activity)?.view != null }
        val form = Screen.shown<AddApFragment>(activity)!!.requireView()
        Screen.waitFor("the group choice") {
            (form.findViewById<android.widget.Spinner>(R.id.adddevicescene__addap_connect_wifi_group_spinner).adapter?.count ?: 0) > 0
        }
        form.findViewById<android.widget.TextView>(R.id.adddevicescene__addap_connect_wifi_password_edt).text = "secret123"
        form.findViewById<android.widget.TextView>(R.id.adddevicescene__addap_connect_device_name_edt).text = "Hall"
        MeshSteps.tap(form.findViewById(R.id.adddevicescene__addap_connect_connect_btn))
        val light = SimulatedWifiLights.lights[0]
        phoneBackHome(light)
        Screen.waitFor("the done screen", 40) {
            Screen.shown<com.torronex.app.ui.adddevicescene.adddone.AddDoneFragment>(activity) != null
        }
        assertTrue(ann.table("devices").values.any { it.get("physic_id").asLong == light.mac })
    }

    /**
     * SmartConfig through the form: the advanced scene's "CyvoNex smart config" entry opens the form, which shows
     * the phone's Wi-Fi; with the password, a name, a group and a count, Connect opens the progress screen,
     * which adds the lights.
     */
    @Test
    fun addManyWifiLightsThroughTheForm() {
        DataManager.getInstance().refreshDevices()
        AppDatabase.getDatabase().groupDao().insert(Group().apply { id = "group-1"; name = "Hall"; locationID = "loc-1" })
        val activity = Screen.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AdvancedNavFragment()).commitNow()
        Screen.waitFor("the advanced menu") { Screen.shown<com.torronex.app.ui.settingscene.advanced.AdvancedFragment>(activity)?.view != null }
        MeshSteps.tap(activity.findViewById(R.id.layoutCyvoNexSmartConfig))
        Screen.waitFor("the form with the phone's Wi-Fi") {
            activity.findViewById<android.widget.TextView>(R.id.tvWifiName)?.text?.toString() == "HomeWifi" &&
                (activity.findViewById<android.widget.Spinner>(R.id.spnChooseGroup).adapter?.count ?: 0) > 0
        }
        activity.findViewById<android.widget.TextView>(R.id.edtPassword).text = "secret123"
        activity.findViewById<android.widget.TextView>(R.id.edtDeviceName).text = "Lamp"
        activity.findViewById<android.widget.TextView>(R.id.edtDeviceCount).text = "2"
        MeshSteps.tap(activity.findViewById(R.id.btnConnect))
        Screen.waitFor("the progress screen") { Screen.shown<CyvoNexSmartConfigProgressFragment>(activity) != null }
        val progress = Screen.shown<CyvoNexSmartConfigProgressFragment>(activity)!!.viewModel
        Screen.waitFor("two lights saved", 30) { progress.devices.count { it.state == DeviceSetupStep.SaveDeviceToCloudSuccess } == 2 }
        progress.task.interrupt()
        progress.timeoutTimer?.cancel()
        assertEquals(setOf("Lamp", "Lamp 1"), progress.devices.map { it.device!!.name }.toSet())
    }
}
