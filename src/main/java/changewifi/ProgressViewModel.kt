/*
 * Runs multi-device Wi-Fi provisioning. startScan builds the items, arms a timeout and launches a
 * b_2 scanner on an IO coroutine using the stored ssid and password. Each scanner result is
 * matched to one item, which moves to SendWifiInfoSuccess and then, after assignDeviceToLocation
 * returns, to SaveDeviceToCloudSuccess. ProgressState events are posted to the main looper. The
 * timer thread and the scan callback both touch items, so changes to it take the list's own lock.
 */
package changewifi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.mesh.AppUtils.runSafely
import app.network.NetworkUtils
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m3.b_2
import m3.c_2
import m3.d_2
import java.util.Timer
import java.util.TimerTask

/**
 * 1. create an item for every device to configure
 * 2. set a 3 minute timer that marks every unsaved item as timed out
 * 3. start scanning
 * 4. when a device answers, find the matching item in the list, update its state and save the device
 * 5. post the progress to the ui
 *
 */

class ProgressViewModel : BaseViewModel() {


    /**
     * Holds the latest scanner so the timeout can stop it; each rescan replaces it.
     */
    var scanner: b_2? = null
        private set
    /**
     * Read when each scan is built, so set ssid and password before calling startScan.
     */
    var ssid:String = ""
    var password:String =""

    /**
     * Captured in startScan; only its bssid reaches the scanner.
     */
    private var configInfo : NetworkUtils.WifiConnectionInfo? = null

    val items= mutableListOf<DeviceItem>()

    private var timer : Timer? = null

    /**
     * Items are appended, not cleared, so a second call keeps the earlier run's items.
     */
    fun startScan(list:List<Device>){
        synchronized(items) {
            list.forEach {it->
                items.add(DeviceItem().also { d->d.device = it })
            }
        }
        // Falls back to the system WifiManager when the dispatcher has none.
        configInfo = NetworkUtils.collectWifiInfo(dispatcher.wifiManager ?: dispatcher.appContext().getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager)

        // Cancelling first leaves at most one pending timeout.
        timer?.cancel()
        timer = Timer()
        // Fires once after 3*60*1000 = 180,000 ms.
        timer?.schedule(object :TimerTask(){
            override fun run() {
                // Saved items keep their state; every other item, including SendWifiInfoSuccess
                // ones, becomes TimeOut.
                synchronized(items) { items.forEach {if(it.state != ResultUnwrapper.SaveDeviceToCloudSuccess) it.state = ResultUnwrapper.TimeOut } }
                scanner?.c()
                // TimerTask runs on the Timer's own thread, so the events are posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post {
                    sendEvent(ProgressState.Saved)
                    sendEvent(ProgressState.Finished)
                }
            }

        },3*60*1000L)
        startScanning()
    }

    private fun startScanning() {

        runSafely {
            sendEvent(ProgressState.Scanning)
            launchScan()
        }
    }

    private fun saveDevice(c:DeviceItem) {
        runSafely {
            // A null device is replaced by a fresh Device() rather than skipped.
            dispatcher.assignDeviceToLocation(c.device?:Device())
            // Reached only if assignDeviceToLocation returns normally.
            c.state = ResultUnwrapper.SaveDeviceToCloudSuccess
            Handler(Looper.getMainLooper()).post { sendEvent(ProgressState.Saved) }
        }


    }

    private fun launchScan(){

        viewModelScope.launch {
            withContext(Dispatchers.IO){
                runSafely {
                    // ssid and password pass through r3.a_2.h, and the bssid through r3.c_2.d,
                    // before reaching the scanner.
                    val sc = b_2(
                        r3.a_2.h(ssid),
                        r3.c_2.d(configInfo?.bssid),
                        r3.a_2.h(password),
                        ApplicationHolder.application.applicationContext
                    )
                    scanner = sc
                    sc.f(true)
                    sc.e(object : c_2 {
                        override fun b(result: d_2) {
                            if (result.a()) {
                                // Results with a null or empty id are ignored.
                                if (result.b()?.isEmpty() == false){
                                    // the answering device is matched by its bssid read as a hex number
                                    val id = result.b().toLong(16)
                                    val ip = result.c().toString();
                                    val i = ip.replace("/", "")
                                    synchronized(items) {
                                    val list = mutableListOf<DeviceItem>()
                                    for (c in items) {
                                        // An item qualifies if its physicID matches and it is
                                        // still at SendWifiInfo. An item at SaveDeviceToCloudError
                                        // qualifies whatever its id. Only the first qualifying
                                        // item is used.
                                        if ((c.device?.physicID == id && c.state == ResultUnwrapper.SendWifiInfo) || c.state == ResultUnwrapper.SaveDeviceToCloudError) {
                                            list.add(c)
                                        }
                                    }
                                    if (list.isEmpty()) {
                                        // With no match the result is dropped, and this return
                                        // exits b.
                                        return
                                    }
                                    val c = list[0]
                                    c.device?.ipAddress = i
                                    c.state = ResultUnwrapper.SendWifiInfoSuccess
                                    Handler(Looper.getMainLooper()).post {sendEvent(ProgressState.Saved)}
                                    // saveDevice runs synchronously under the lock, so the count
                                    // below already includes this item if it was saved.
                                    saveDevice(c)
                                    val success = items.count { it.state == ResultUnwrapper.SaveDeviceToCloudSuccess }
                                    Handler(Looper.getMainLooper()).post { sendEvent(ProgressState.SavedCount(success)) }

                                    // With 3 items, for example, Finished is sent only once all 3
                                    // are at SaveDeviceToCloudSuccess.
                                    if (success == items.size) {
                                        sc.c()
                                        timer?.cancel()
                                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressState.Finished) }
                                    }
                                    }
                                }

                            }
                        }

                        override fun a() {
                            runSafely {

                                val successCount = items.count { it.state == ResultUnwrapper.SaveDeviceToCloudSuccess }

                                // scan again until every device has been saved
                                if (successCount == items.size) {
                                    sc.c()
                                    timer?.cancel()
                                    Handler(Looper.getMainLooper()).post { sendEvent(ProgressState.Finished) }
                                } else{
                                    // Each rescan builds a new b_2 and overwrites scanner.
                                    launchScan()
                                }
                            }
                        }
                    })
                    // Called after the callback is attached, passing the number of items.
                    sc.a(items.size)
            }
        }
    }
    }

    override fun onCleared() {
        // Cancels the pending timeout so it cannot post events after the ViewModel is cleared.
        timer?.cancel()
        super.onCleared()
    }
}
