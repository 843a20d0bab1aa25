/*
 * Runs the phone's side of mesh start-up and upkeep on top of the inherited dispatcher, a
 * DataManager. login picks a start path from the stored user, and startMesh chooses the cloud and
 * mesh syncs from network and mesh readiness, then reloads devices. When the mesh link comes up,
 * onAutoConnectLogin queries node state in a coroutine and chains a delayed time broadcast.
 * Clearing the ViewModel copies two bundled config files to external storage.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.MeshProvisioner
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.dao.AutoConnectAction
import app.dao.DataManager
import app.dao.initCoroutine
import app.network.NetworkUtils
import com.torronex.bean.bluetooth.UnitConvert
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage
import com.telink.ble.mesh.core.message.time.TimeSetMessage
import com.telink.ble.mesh.foundation.MeshService
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MeshKeepAliveService : BaseViewModel(){

    /**
     * Sets appDir before copying so both targets sit under it; throws if getExternalFilesDir gives
     * null because external storage is unavailable.
     */
    private fun copyConfigAssets() {
        var directory = ApplicationHolder.application.applicationContext.getExternalFilesDir(null)
        appDir = directory!!
        copyAsset("config/setting.dat", File(appDir, "setting.dat").getPath())
        copyAsset("config/lang.dat", File(appDir, "lang.dat").getPath())
    }

    /**
     * Runs when this ViewModel is cleared. It takes no wifi or wake lock: nothing would release one.
     */
    override fun onCleared() {
        super.onCleared()
        copyConfigAssets()
    }

    /**
     * Copies an asset in 1 KB chunks to path, creating parent folders and overwriting any existing
     * file, and returns the target File.
     */
    fun copyAsset(asset: String, path: String): File {
        var `in` = ApplicationHolder.application.applicationContext.assets.open(asset)
        var out = File(path)
        out.getParentFile().mkdirs()
        var out2 = FileOutputStream(out)
        var copyBuffer = ByteArray(1024)
        var n: Int
        while (true) {
            n = `in`.read(copyBuffer)
            if (n == -1) break
            // A zero-byte read that is not end of stream falls back to a single-byte read, so the
            // loop cannot spin without progress; a negative result from that read ends the copy.
            if (n != 0) {
                out2.write(copyBuffer, 0, n)
            } else {
                var b: Int = `in`.read()
                if (b < 0) {
                    break
                } else {
                    out2.write(b)
                }
            }
        }
        out2.close()
        `in`.close()
        return out
    }


    /**
     * Returns 1 when the mesh is ready (mesh sync, plus cloud sync when online), 0 when online but
     * the mesh isn't ready, and 2 when offline without a mesh or on an exception; for example,
     * network up and mesh down starts nothing and gives 0.
     */
    fun startMesh(): Int {
        var flag= 0
        try {
            if (NetworkUtils.isNetworkConnected()){
                if (isMeshConnected()){
                    flag = 1
                    dispatcher.startCloudSync()
                    dispatcher.startMeshSync()
                }else{
                    flag = 0
                }
            }else{
                if (isMeshConnected()){
                    flag = 1
                    dispatcher.startMeshSync()
                }else{
                    flag = 2
                }
            }
            // Devices are reloaded on every path that did not throw; a failure here also turns the
            // result into 2.
            refreshMesh()
            return  flag
        }catch (e: java.lang.Exception){
            flag = 2
        }
       return flag
    }

    /**
     * Each acquire has its own try, so a wifi lock failure still lets the wake lock be taken; both
     * are taken without a timeout and stay held until released.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun acquireLocks() {

        //获取wifi锁
        var mWifiManager = ApplicationHolder.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MyWifiLock")
        try {
            wifiLock.acquire()
        }catch (e:Exception){
            e.printStackTrace()
        }

        //电源锁
        var powerManager = ApplicationHolder.application.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock")
        try {
            wakeLock.acquire()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads the stored user and, for a logged-in user, the mesh network, then starts the mesh
     * service with it. Runs off the main thread, before the first screen.
     */
    fun initMesh() {
        runBlocking { dispatcher.initCoroutine() }
        dispatcher.setUpMesh()
    }

    /**
     * 0 when no user is stored (landing screen), 1 when the stored user is logged in (home), 2 on
     * an error. A logged-in user connects to the mesh, reads the account's data and loads the devices.
     */
    fun login(): Int {
        // The status from startMesh is not passed on: any run that does not throw returns 1.
        return try {
            if (dispatcher.user == null) {
                0
            } else {
                AutoConnectAction()
                dispatcher.startCloudSync()
                startMesh()
                1
            }
        } catch (e: Exception) {
            AppUtils.logError(e)
            2
        }
    }

    /**
     * The phone has connected to the mesh: ask the nodes for their state and set their time.
     */
    fun onAutoConnectLogin() {
        MeshProvisioner.isConnected = true
        postAutoCheckStatus()
    }

    fun meshManager(): DataManager = dispatcher

    private fun refreshMesh(){
        dispatcher.refreshDevices()
    }

    private fun isMeshConnected(): Boolean{
        return dispatcher.isMeshReady()
    }

    companion object {

        /**
         * Static so Java callers can trigger the time broadcast on a given instance;
         * postAutoCheckStatus also ends by calling it.
         */
        @JvmStatic
        fun runSendTimeStatus(service: MeshKeepAliveService) {
            service.postSendTimeStatus()
        }
    }

    /**
     * Waits 1.5 seconds on the IO dispatcher, then sends the current TAI time and zone offset to
     * the all-nodes address 0xFFFF without asking for acknowledgement; nothing is sent while
     * meshInfo is null.
     */
    private fun postSendTimeStatus() {
        runSafely({
            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    delay(1500);
                    val t: Long = MeshUtils.getTaiTime()
                    val zoneOffset: Int = UnitConvert.getZoneOffset()
                    ApplicationHolder.application.meshInfo?.let { info ->
                        val message: TimeSetMessage =
                            TimeSetMessage.getSimple(0xFFFF, info.defaultAppKeyIndex, t, zoneOffset,1)
                        message.ack = false
                        MeshService.getInstance().sendMeshMessage(message)
                    }


                }
            }
        })
    }
    /**
     * Stores the service's online status as the pending flag; only when that flag is not set does
     * it ask every node for its on/off state, passing the network manager's device count (0 when
     * absent) and app key index 0 when meshInfo is null. The time broadcast is queued either way.
     */
    fun postAutoCheckStatus() {
        runSafely({
            viewModelScope.launch {
               withContext(Dispatchers.IO){
                   MeshProvisioner.setPendingFlag(MeshService.getInstance().onlineStatus)
                   if (!MeshProvisioner.isPendingFlagSet()){
                       MeshService.getInstance().onlineStatus
                       var networkManager= dispatcher.networkManager()
                       val deviceCount = networkManager?.countOnBleMesh()?:0
                       val message = OnOffGetMessage.getSimple(0xFFFF, ApplicationHolder.application.meshInfo?.defaultAppKeyIndex ?: 0x00, deviceCount)
                       MeshService.getInstance().sendMeshMessage(message)
                   }

                   runSendTimeStatus(this@MeshKeepAliveService)

               }
            }
        })
    }



    //保持WifiLock
    lateinit var wifiLock: WifiManager.WifiLock
    /**
     * Both lock fields are assigned only in acquireLocks; reading them earlier throws.
     */
    lateinit var wakeLock: PowerManager.WakeLock

    /**
     * Set by copyConfigAssets before the asset copies.
     */
    lateinit var appDir: File


}
