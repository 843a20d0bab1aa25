package com.torronex.app

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import addwifi.AddWifiFragment
import androidx.recyclerview.widget.RecyclerView
import app.addap.AddApShowGuideFragment
import app.devicemethod.ChooseOtherAddDeviceMethodFragment
import app.garvemex.connect.AddBluFiConnectFragment
import com.torronex.app.ui.adddevicescene.garvemex.GarveMexFragment
import com.torronex.app.ui.adddevicescene.garvemex.addprogress.GarveMexProgressFragment
import com.torronex.app.ui.adddevicescene.adddone.AddDoneFragment
import com.torronex.app.ui.adddevicescene.addez.AddEZFragment
import com.torronex.app.ui.adddevicescene.addez.addfailedez.AddFailedEZFragment
import com.torronex.app.ui.adddevicescene.addap.addfailedap.AddFailedAPFragment
import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import ui.adddevicescene.AddFenviRenFragment
import ui.guide.AddEzGuideFragment
import wifisim.SimulatedWifiLights

/**
 * Wi-Fi lights added in EZ (SmartConfig) mode through the add-device scene's own screens, from Home's add button
 * (Home's group cards and light rows read as the sheet tests read them).
 */
@RunWith(RobolectricTestRunner::class)
class WifiEzJobsTest : SheetJobsUiTest() {

    @Before
    fun setUp() {
        System.setProperty("smartconfig.timeout.ms", "3000")
        Screen.wifi
        SimulatedWifiLights.start(2)
        Screen.cloud.store.table("devices").clear()
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeWifi")
        shadowOf(info).setBSSID("a4:cf:12:00:00:01")
        shadowOf(info).setNetworkId(1)
        shadowOf(wifi).setConnectionInfo(info)
    }

    @After
    fun tearDown() = SimulatedWifiLights.stop()

    private fun startWithAGroup(account: cloudserver.Store.Account): MainActivity {
        val activity = MeshSteps.startLoggedIn(account)
        AppDatabase.getDatabase().locationDao().insert(Location().apply { id = "loc-ez"; name = "Home" })
        MeshSteps.group()
        return activity
    }

    /** Home's add button, the add-device scene's first device type: the EZ wizard's guide. */
    private fun openEzWizard(activity: MainActivity): View {
        MeshSteps.openAddDevice(activity)
        val list = { Screen.shown<com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment>(activity)
            ?.view?.findViewById<RecyclerView>(R.id.deviceTypeList) }
        Screen.waitFor("the device types") { (list()?.childCount ?: 0) > 0 }
        MeshSteps.tap(list()!!.getChildAt(0))
        Screen.waitFor("the EZ guide") { Screen.shown<AddEzGuideFragment>(activity)?.view != null }
        return Screen.shown<AddEZFragment>(activity)!!.requireView()
    }

    /** The wizard's Wi-Fi page (the phone's Wi-Fi, the password typed), then the name and group page and Connect. */
    private fun connect(activity: MainActivity, wizard: View, password: String) {
        MeshSteps.tap(wizard.findViewById(R.id.nextStepButton))
        Screen.waitFor("the Wi-Fi page with the phone's Wi-Fi") {
            Screen.shown<AddWifiFragment>(activity)?.view?.findViewById<TextView>(R.id.ezWifiName)?.text?.toString() == "HomeWifi"
        }
        Screen.shown<AddWifiFragment>(activity)!!.requireView().findViewById<TextView>(R.id.ezWifiPassword).text = password
        MeshSteps.tap(wizard.findViewById(R.id.nextStepButton))
        Screen.waitFor("the name and group page") {
            (Screen.shown<AddFenviRenFragment>(activity)?.view
                ?.findViewById<android.widget.Spinner>(R.id.adddevicescene_addez_connect_wifi_group_spinner)?.adapter?.count ?: 0) > 0
        }
        val form = Screen.shown<AddFenviRenFragment>(activity)!!.requireView()
        form.findViewById<TextView>(R.id.adddevicescene_addez_connect_wifi_device_name).text = "Desk"
        MeshSteps.tap(form.findViewById(R.id.btnConnect))
    }

    /**
     * With a wrong Wi-Fi password the light stays off the network and the EZ failed screen says the EZ
     * mode timed out; its retry button opens the wizard again, and with the right password the light joins
     * the home Wi-Fi, is registered to the account and saved, and the done screen shows.
     */
    @Test
    fun addAWifiLightThroughTheEzWizard() {
        val ann = MeshSteps.account("ann.ez@example.com")
        val activity = startWithAGroup(ann)
        connect(activity, openEzWizard(activity), "wrong-password")
        // the light never joins; the pairing's two-minute watchdog ends it
        Screen.waitFor("the failed screen", 150) { Screen.shown<AddFailedEZFragment>(activity)?.view != null }
        val failed = Screen.shown<AddFailedEZFragment>(activity)!!.requireView()
        assertTrue(Screen.describe(failed).contains(activity.getString(R.string.timeout_EZ_mode_message)))
        val light = SimulatedWifiLights.lights[0]
        assertNull(light.ssid)

        MeshSteps.tap(failed.findViewById(R.id.retryButton))
        Screen.waitFor("the EZ guide again") { Screen.shown<AddEzGuideFragment>(activity)?.view != null }
        connect(activity, Screen.shown<AddEZFragment>(activity)!!.requireView(), "secret123")
        Screen.waitFor("the done screen", 30) { Screen.shown<AddDoneFragment>(activity) != null }
        assertEquals("HomeWifi", light.ssid)
        assertTrue(ann.table("devices").values.any { it.get("physic_id").asLong == light.mac })
        assertTrue(AppDatabase.getDatabase().deviceDao().getAll().any { it.physicID == light.mac && it.name == "Desk" })
    }

    /**
     * The failed screens' retry and switch of mode. The EZ guide's "choose other method" sheet takes the
     * manual (AP) way. Through the EZ wizard, a light another account holds ends on the EZ failed screen,
     * whose AP button opens the AP wizard; AP mode off the light's Wi-Fi ends on the AP failed screen, whose
     * retry opens the AP wizard again.
     */
    @Test
    fun failedScreensRetryAndSwitchMode() {
        val activity = startWithAGroup(MeshSteps.account("bob.ez@example.com"))
        val guide = openEzWizard(activity).let { Screen.shown<AddEzGuideFragment>(activity)!!.requireView() }
        val nav = androidx.navigation.Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment)
        MeshSteps.tap(guide.findViewById(R.id.btnChooseOther))
        Screen.waitFor("the method sheet") { Screen.shown<ChooseOtherAddDeviceMethodFragment>(activity)?.view != null }
        MeshSteps.tap(Screen.shown<ChooseOtherAddDeviceMethodFragment>(activity)!!.requireView().findViewById(R.id.secondButton))
        Screen.waitFor("the AP wizard") { Screen.shown<AddApShowGuideFragment>(activity) != null }
        nav.popBackStack()

        SimulatedWifiLights.lights.forEach {
            Screen.cloud.store.table("devices")[it.mac.toString()] = com.google.gson.JsonObject().apply { addProperty("owner", "someone-else") }
        }
        Screen.waitFor("the guide") { Screen.shown<AddEzGuideFragment>(activity)?.view != null }
        connect(activity, Screen.shown<AddEZFragment>(activity)!!.requireView(), "secret123")
        Screen.waitFor("the EZ failed screen", 30) { Screen.shown<AddFailedEZFragment>(activity)?.view != null }
        val failed = Screen.shown<AddFailedEZFragment>(activity)!!.requireView()
        assertTrue(Screen.describe(failed).contains(activity.getString(R.string.device_exist_message)))
        MeshSteps.tap(failed.findViewById(R.id.addApButton))
        Screen.waitFor("the AP wizard") { nav.currentDestination?.id == R.id.adddevicescene_addap_AddAPFragment }

        // the AP form's Connect, as it opens the progress screen, with the phone still on the home Wi-Fi
        wifi.WifiMonitor.setInstance(null)
        nav.navigate(R.id.action_adddevicescene_addap_AddAPFragment_to_adddevicescene_addprogress_AddProgressFragment,
            androidx.core.os.bundleOf("AddMode" to provisioning.ProvisionMode.AP_MODE.value, "PairDeviceName" to "Hall",
                "ConnectWifiSSID" to "HomeWifi", "ConnectWifiPassword" to "secret123"))
        Screen.waitFor("the AP failed screen", 30) { Screen.shown<AddFailedAPFragment>(activity)?.view != null }
        MeshSteps.tap(Screen.shown<AddFailedAPFragment>(activity)!!.requireView().findViewById(R.id.adddevicescene_addfailedap_retry_btn))
        Screen.waitFor("the AP wizard again") { nav.currentDestination?.id == R.id.adddevicescene_addap_AddAPFragment }
        // The progress screens left behind no longer take the phone's Back: it leaves the scene.
        activity.onBackPressed()
        Screen.waitFor("Back to leave the scene for Home") { MeshSteps.destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    /**
     * Offline and online for a Wi-Fi light: added through the EZ wizard, it shows online on Home; its power cut, its LAN link
     * drops and the IoT check finds it gone, so its row and Home's counts read offline; back on the network, its
     * LAN link opens again and it reads online.
     */
    @Test
    fun aWifiLightGoesOfflineAndOnlineOnHome() {
        val activity = startWithAGroup(MeshSteps.account("eve.ez@example.com"))
        connect(activity, openEzWizard(activity), "secret123")
        Screen.waitFor("the done screen", 30) { Screen.shown<AddDoneFragment>(activity) != null }
        MeshSteps.tap(Screen.shown<AddDoneFragment>(activity)!!.requireView().findViewById(R.id.doneButton))
        Screen.waitFor("Home") { Screen.shown<com.torronex.app.ui.mainscene.home.HomeFragment>(activity) != null }
        val light = SimulatedWifiLights.lights[0]
        fun home(): List<Any> {
            val binding = Screen.shown<com.torronex.app.ui.mainscene.home.HomeFragment>(activity)!!.binding
            val row = lightRows(activity, "Living room").single()
            return listOf(binding.tvTime.text.toString(), binding.itemCount.text.toString(),
                row.findViewById<android.widget.ToggleButton>(R.id.tbOnlineStatus).isChecked)
        }
        Screen.waitFor("Home shows the light online", 30) { home() == listOf("1", "0", true) }
        light.leave()
        Screen.waitFor("Home shows it offline", 30) { home() == listOf("0", "1", false) }
        light.join("HomeWifi", "secret123")
        Screen.waitFor("Home shows it online again", 30) { home() == listOf("1", "0", true) }
    }

    /**
     * The EZ guide's other-method sheet takes the BluFi way; three lights found over Bluetooth are picked
     * and handed the home Wi-Fi. With the Wi-Fi down all time out; Retry starts them over. Two join, are found
     * in the mesh, provisioned, bound, put in the group, and registered once they report over IoT; the other,
     * held by another account, is refused; each before Return home shows.
     */
    @Test
    fun addBluFiLights() {
        val ann = MeshSteps.account("ann.blufi@example.com")
        val activity = startWithAGroup(ann)
        SimulatedWifiLights.start(3)
        val (light, held, third) = SimulatedWifiLights.lights
        Screen.cloud.store.table("devices")[held.mac.toString()] = com.google.gson.JsonObject().apply { addProperty("owner", "someone-else") }
        shadowOf(activity.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        openEzWizard(activity)
        MeshSteps.tap(Screen.shown<AddEzGuideFragment>(activity)!!.requireView().findViewById(R.id.btnChooseOther))
        Screen.waitFor("the method sheet") { Screen.shown<ChooseOtherAddDeviceMethodFragment>(activity)?.view != null }
        MeshSteps.tap(Screen.shown<ChooseOtherAddDeviceMethodFragment>(activity)!!.requireView().findViewById(R.id.thirdButton))
        Screen.waitFor("the BluFi wizard") { Screen.shown<GarveMexFragment>(activity)?.view != null }
        val wizard = Screen.shown<GarveMexFragment>(activity)!!.requireView()

        // the lights in Bluetooth range, heard by the scan page's scan
        val scanner = shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        for (l in listOf(light, held, third)) {
            val mac = String.format("%012X", l.mac).chunked(2).joinToString(":")
            val device = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(mac)
            shadowOf(device).setName("myHue_" + mac.takeLast(5).replace(":", ""))
            scanner.addScanResult(android.bluetooth.le.ScanResult(device, null, -50, 0L))
        }
        MeshSteps.tap(wizard.findViewById(R.id.btnNext))
        Screen.waitFor("the Bluetooth scan") { scanner.activeScans.isNotEmpty() }
        val rows = { wizard.findViewById<RecyclerView>(R.id.rvData) }
        Screen.waitFor("the three lights") { rows()?.childCount == 3 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        Screen.waitFor("the scan over") { scanner.activeScans.isEmpty() }
        MeshSteps.tap(rows().getChildAt(0))
        MeshSteps.tap(rows().getChildAt(1))
        MeshSteps.tap(rows().getChildAt(2))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setScanResults(listOf(android.net.wifi.ScanResult().apply { SSID = "HomeWifi" }))
        activity.sendBroadcast(android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        MeshSteps.tap(wizard.findViewById(R.id.btnNext))
        Screen.waitFor("the connect form") {
            Screen.shown<AddBluFiConnectFragment>(activity)?.view?.findViewById<android.widget.Spinner>(R.id.spnChooseWifi)?.adapter?.count == 1
        }
        val form = Screen.shown<AddBluFiConnectFragment>(activity)!!.requireView()
        form.findViewById<TextView>(R.id.edtPassword).text = "secret123"
        form.findViewById<TextView>(R.id.edtDeviceName).text = "Porch"
        // the home Wi-Fi is down at first: neither light can join, and each gives up after the app's 30 s
        SimulatedWifiLights.networks.remove("HomeWifi")
        MeshSteps.tap(form.findViewById(R.id.btnConnect))

        Screen.waitFor("the progress screen") { Screen.shown<GarveMexProgressFragment>(activity)?.view != null }
        val progress = Screen.shown<GarveMexProgressFragment>(activity)!!.requireView()
        Screen.waitFor("the retry", 60) { progress.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
        assertTrue(Screen.describe(progress).contains(activity.getString(R.string.timeout_blue_fi_scan)))
        SimulatedWifiLights.networks["HomeWifi"] = "secret123"
        MeshSteps.tap(progress.findViewById(R.id.btnRetry))
        Screen.waitFor("the run over", 90) { progress.findViewById<View>(R.id.btnReturnHome).visibility == View.VISIBLE }
        assertEquals(View.GONE, progress.findViewById<View>(R.id.btnRetry).visibility)
        for (added in listOf(light, third)) {
            assertEquals("HomeWifi", added.ssid)
            val node = com.telink.ble.mesh.foundation.SimulatedMesh.getLights().single { MeshSteps.physicId(it.mac) == added.mac }
            assertTrue(node.provisioned)
            assertTrue(ann.table("devices").values.any { it.get("physic_id").asLong == added.mac })
            val saved = AppDatabase.getDatabase().deviceDao().getAll().single { it.physicID == added.mac }
            assertEquals(MeshSteps.groupAddress, saved.groupMeshAddress)
            assertEquals(node.unicastAddress, saved.meshAddress)
        }
        val shown = Screen.describe(progress)
        assertTrue(shown.contains(activity.getString(R.string.device_exist_message_other_account)))
        assertEquals(3, shown.split("#tvFailed '" + activity.getString(R.string.bind_tv_success)).size)
        assertTrue(AppDatabase.getDatabase().deviceDao().getAll().none { it.physicID == held.mac })
        MeshSteps.tap(progress.findViewById(R.id.btnReturnHome))
        Screen.waitFor("Home") { MeshSteps.destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    /**
     * Switching and dimming one Wi-Fi light over IoT: an added light, reloaded, answers the IoT check through the broker
     * (not probed on the LAN, as a reload does), so it is online on IoT only; switching it off and dimming it,
     * as Home's light row does, reach the light through its IoT topic. (The group and location switches hand
     * each Wi-Fi light to the same DeviceConnection choice of LAN or IoT; over the LAN: WifiJobsTest.)
     */
    @Test
    fun switchAndDimAWifiLightOverIot() {
        wifisim.IotBroker.start()
        val activity = startWithAGroup(MeshSteps.account("cat.ez@example.com"))
        connect(activity, openEzWizard(activity), "secret123")
        Screen.waitFor("the done screen", 30) { Screen.shown<AddDoneFragment>(activity) != null }
        val light = SimulatedWifiLights.lights[0]

        app.dao.DataManager.getInstance().refreshDevices()
        val network = app.device.link.NetworkManager.getInstance()!!
        val connection = { network.connections?.values?.firstOrNull { it.device.physicID == light.mac } }
        Screen.waitFor("the light online on IoT", 30) { connection()?.device?.isOnIot == true && connection()?.isIotOnline == true }
        val device = connection()!!.device
        assertTrue(!device.isOnLAN)
        app.dao.DataManager.getInstance().setDeviceState(device, false)
        Screen.waitFor("the light off") { !light.on }
        // the row's bar runs 0..255: 102 is 40 %
        app.dao.DataManager.getInstance().setDeviceBrightness(device, 102)
        Screen.waitFor("the light dimmed") { light.brightness == 40 }
        assertTrue(wifisim.IotBroker.published.contains("location/home/" + java.lang.Long.toHexString(light.mac)))
    }

    /**
     * Changing the Wi-Fi through the form: the advanced scene's change-Wi-Fi entry opens the form, which shows the phone's
     * (new) Wi-Fi and the lights; with a light ticked and the new password, Connect opens the progress screen,
     * which moves the light, put back in pairing mode, to the new network and saves it.
     */
    @Test
    fun moveLightsToANewWifiThroughTheForm() {
        val activity = startWithAGroup(MeshSteps.account("dan.ez@example.com"))
        connect(activity, openEzWizard(activity), "secret123")
        Screen.waitFor("the done screen", 30) { Screen.shown<AddDoneFragment>(activity) != null }
        val light = SimulatedWifiLights.lights[0]
        SimulatedWifiLights.networks["NewWifi"] = "pw-new"
        light.leave()
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("NewWifi"); shadowOf(it).setBSSID("a4:cf:12:00:00:02"); shadowOf(it).setNetworkId(2)
        })

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.torronex.app.ui.settingscene.advanced.AdvancedNavFragment()).commitNow()
        Screen.waitFor("the advanced menu") { Screen.shown<com.torronex.app.ui.settingscene.advanced.AdvancedFragment>(activity)?.view != null }
        MeshSteps.tap(activity.findViewById(R.id.layoutChangeWifiMultiDevice))
        val list = { activity.findViewById<RecyclerView>(R.id.rvData) }
        Screen.waitFor("the form with the new Wi-Fi and the light") {
            activity.findViewById<TextView>(R.id.tvWifiName)?.text?.toString() == "NewWifi" && (list()?.childCount ?: 0) > 0
        }
        MeshSteps.tap(list().getChildAt(0))
        activity.findViewById<TextView>(R.id.edtPassword).text = "pw-new"
        MeshSteps.tap(activity.findViewById(R.id.btnConnect))
        Screen.waitFor("the progress screen") {
            Screen.shown<com.torronex.app.ui.settingscene.advanced.changewifidevice.ChangeWifiUsingSmartConfigProgressFragment>(activity) != null
        }
        val progress = Screen.shown<com.torronex.app.ui.settingscene.advanced.changewifidevice.ChangeWifiUsingSmartConfigProgressFragment>(activity)!!.viewModel
        Screen.waitFor("the light saved on the new network", 30) {
            progress.items.firstOrNull()?.state == changewifi.ResultUnwrapper.SaveDeviceToCloudSuccess
        }
        progress.scanner?.c()
        assertEquals("NewWifi", light.ssid)
    }
}

