package app.dao

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Device
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceType
import com.torronex.bean.EvsaRex
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.Schedule
import com.torronex.bean.User
import com.torronex.bean.UserSetting
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.mesh.MeshProvisioner
import app.network.NetworkUtils
import app.core.ApplicationHolder
import app.status.DeviceStatusHub
import device.event.DeviceEvent
import group.event.GroupEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataManager {

    suspend fun logout(clearPrefs: Boolean) {
        // Logout work is moved onto the IO dispatcher, so callers may invoke this from the main
        // thread.
        withContext(Dispatchers.IO) {
            logoutCoroutine(this@DataManager, clearPrefs)
        }
    }

    /**
     * Reports the result through a shared BooleanRef that the caller reads once the callback has
     * run.
     */
    private class GroupSaveCallback(
        private val success: Ref.BooleanRef,
        private val group: Group
    ) : HueApiClient.Callback<Group> {
        override fun onSuccess(data: Group?) {
            // Success requires a non-null response, but the locally passed group is stored rather
            // than the returned data.
            success.element = data?.let {
                AppDatabase.getDatabase().groupDao().insert(group)
                // The group event is posted on the main looper, after the database insert has
                // already happened on the callback's thread.
                Handler(Looper.getMainLooper()).post { postGroupEvent(group) }
                true
            } ?: false
        }

        override fun onError(code: ServiceErrorType, message: String?) { success.element = false }

        private fun postGroupEvent(group: Group) {
            DeviceStatusHub.dispatchGroupStatus(GroupEvent.GroupSelected(group))
        }
    }

    private class UserSettingCallback : HueApiClient.Callback<UserSetting> {
        override fun onSuccess(data: UserSetting?) {
            AppUtils.runSafely(SaveSettingTask(data))
        }
        override fun onError(code: ServiceErrorType, message: String?) {}
    }

    private class SaveSettingTask(private val setting: UserSetting?) : () -> Unit {
        override fun invoke() { saveSetting() }
        private fun saveSetting() { setting?.let { AppDatabase.getDatabase().userSettingDao().insert(setting) } }
    }

    private class CreateUserSettingTask(private val user: User) : () -> Unit {
        override fun invoke() { createDefaultSetting() }
        private fun createDefaultSetting() {
            val setting = UserSetting().apply {
                id = AppUtils.generateUuid()
                userID = user.id
                icon = "NULL"
                notificationEnable = true
                notificationEnableFeature = true
                notificationEnableSchedule = true
                notificationEnablePromotion = true
                notificationEnableEffect = true
                notificationEnableFirmware = true
            }
            // When offline, the default setting is stored only locally. When online, it is stored
            // only after the server accepts it, so a failed create leaves no local row.
            if (!NetworkUtils.isConnected) AppDatabase.getDatabase().userSettingDao().insert(setting)
            else HueApiClient.getInstance().createUserSetting(user, setting, UserSettingCallback())
        }
    }

    private class LoadDeviceTask2(
        private val deviceId: Int,
        private val result: Ref.ObjectRef<Device?>
    ) : () -> Unit {
        override fun invoke() { loadDevice() }
        private fun loadDevice() {
            val devices = AppDatabase.getDatabase().deviceDao().getById(deviceId)
            // Only the first match is kept. With no match the result keeps its previous value.
            if (devices.isNotEmpty()) result.element = devices[0]
        }
    }

    private class WifiScanTask(
        private val intent: Intent?,
        private val dm: DataManager
    ) : () -> Unit {
        override fun invoke() { loadWifiScanResults() }
        private fun loadWifiScanResults() {
            val action = intent?.action ?: return
            if (action != WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) return
            val results = dm.getWifiManagerField()?.scanResults
            val list = arrayListOf<String>()
            results?.forEach { result ->
                result.SSID?.let {
                    // Blank SSIDs and repeats are dropped, keeping first-seen order. For example,
                    // "home", "", "home", "cafe" becomes "home", "cafe".
                    if (it.isNotBlank() && !list.contains(result.SSID)) list.add(result.SSID)
                }
            }
            // An empty scan keeps the previous list instead of clearing it.
            if (list.size > 0) {
                dm.getMessageList().clear()
                dm.getMessageList().addAll(list)
            }
        }
    }

    private class LocationSaveCallback(
        private val success: Ref.BooleanRef,
        private val location: Location
    ) : HueApiClient.Callback<Location> {
        override fun onSuccess(data: Location?) {
            if (data != null) {
                success.element = true
                AppDatabase.getDatabase().locationDao().insert(location)
            } else {
                success.element = false
            }
        }

        override fun onError(code: ServiceErrorType, message: String?) { success.element = false }
    }

    private class DeleteUserCallback : HueApiClient.Callback<Void> {
        override fun onSuccess(data: Void?) {}
        override fun onError(code: ServiceErrorType, message: String?) {}
    }

    private class DeleteUserTask(private val userId: String) : () -> Unit {
        override fun invoke() { deleteUser() }
        private fun deleteUser() { HueApiClient.getInstance().deleteUser(userId, DeleteUserCallback()) }
    }

    private class LoadDeviceGroupTypeTask(
        private val id: String,
        private val result: Ref.ObjectRef<DeviceGroupType?>
    ) : () -> Unit {
        override fun invoke() { loadDeviceGroupType() }
        private fun loadDeviceGroupType() {
            val types = AppDatabase.getDatabase().deviceGroupTypeDao().getById(id)
            // Only the first match is kept. With no match the result keeps its previous value.
            if (types.isNotEmpty()) result.element = types[0]
        }
    }


    private class PostDeviceListTask(private val devices: List<Device>) : () -> Unit {
        override fun invoke() { postDeviceListChanged() }
        private fun postDeviceListChanged() {
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceListLoaded(devices))
        }
    }

    private class SaveDevicesTask(
        private val resultDevices: List<Device>?,
        private val success: Ref.BooleanRef,
        private val devices: List<Device>
    ) : () -> Unit {
        override fun invoke() { saveDevices() }
        private fun saveDevices() {
            resultDevices?.let {
                success.element = true
                AppDatabase.getDatabase().deviceDao().updateAll(it)
                // The database gets the server's list, while listeners get the request list.
                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceListLoaded(devices))
            }
        }
    }

    private class MoveDevicesCallback(
        private val success: Ref.BooleanRef,
        private val devices: List<Device>
    ) : HueApiClient.Callback<List<Device>> {
        override fun onSuccess(data: List<Device>?) { AppUtils.runSafely(SaveDevicesTask(data, success, devices)) }
        /**
         * The devices were changed in place before the request, so listeners still see the new
         * groupID and locationID here.
         */
        override fun onError(code: ServiceErrorType, message: String?) { AppUtils.runSafely(PostDeviceListTask(devices)) }
    }

    private class MoveDevicesTask(
        private val devices: List<Device>,
        private val group: Group,
        private val dm: DataManager,
        private val success: Ref.BooleanRef
    ) : () -> Unit {
        override fun invoke() { moveDevicesToGroup() }
        private fun moveDevicesToGroup() {
            // The list must be non-empty. The first device's groupID stands for the whole list. If
            // it already matches, no request is sent and success is left unchanged.
            if (devices[0].groupID != group.id) {
                devices.forEach { device ->
                    device.groupID = group.id
                    device.locationID = group.locationID
                }
                // This throws if no user is set.
                HueApiClient.getInstance().updateDevices(dm.getUser()!!, devices, MoveDevicesCallback(success, devices))
            }
        }
    }

    private class SaveUserSettingTask(
        private val setting: UserSetting?,
        private val settings: List<UserSetting>
    ) : () -> Unit {
        override fun invoke() { saveUserSettingFromList() }
        private fun saveUserSettingFromList() {
            // The returned setting only acts as a success gate. The locally edited first row is
            // what gets written back.
            setting?.let { AppDatabase.getDatabase().userSettingDao().update(settings[0]) }
        }
    }

    private class UserSettingListCallback(private val settings: List<UserSetting>) : HueApiClient.Callback<UserSetting> {
        override fun onSuccess(data: UserSetting?) { AppUtils.runSafely(SaveUserSettingTask(data, settings)) }
        override fun onError(code: ServiceErrorType, message: String?) {}
    }

    private class SaveMeshInfoTask(
        private val info: MeshInfo,
        private val dm: DataManager
    ) : () -> Unit {
        override fun invoke() { saveMeshInfo() }
        private fun saveMeshInfo() {
            MeshProvisioner.getLocalAddressBase(info)
            val settings = AppDatabase.getDatabase().userSettingDao().getAll()
            if (settings.isNotEmpty()) {
                // Only the first stored setting receives the mesh configuration. With no settings
                // nothing is sent.
                settings[0].meshConfiguration = GsonHolder.gson.toJson(info)
                HueApiClient.getInstance().updateUserSetting(dm.getUser(), settings[0], UserSettingListCallback(settings))
            }
        }
    }

    private class ClearDatabaseTask(private val success: Ref.BooleanRef) : () -> Unit {
        override fun invoke() { clearDatabase() }
        private fun clearDatabase() {
            AppDatabase.clearDatabase()
            // Success reflects only whether the "app-data" file was deleted, after the in-memory
            // database has been cleared.
            success.element = ApplicationHolder.application.applicationContext.deleteDatabase("app-data")
        }
    }

    private class LoadDeviceTypeTask(
        private val id: Long,
        private val result: Ref.ObjectRef<DeviceType?>
    ) : () -> Unit {
        override fun invoke() { loadDeviceType() }
        private fun loadDeviceType() {
            val types = AppDatabase.getDatabase().deviceTypeDao().getById(id)
            // Only the first match is kept. With no match the result keeps its previous value.
            if (types.isNotEmpty()) result.element = types[0]
        }
    }

    private class UpdateGroupsLocationTask(
        private val groups: List<Group>,
        private val location: Location,
        private val dm: DataManager
    ) : () -> Unit {
        override fun invoke() { updateGroupsLocation() }
        private fun updateGroupsLocation() {
            for (group in groups) {
                val oldLocationId = group.locationID
                // Groups already in this location are skipped. The old id is passed along because
                // the group's own field has just been overwritten.
                if (oldLocationId != location.id) {
                    group.locationID = location.id
                    dm.updateGroupNameBridge(group, oldLocationId)
                }
            }
        }
    }

    private class SaveScheduleItemsTask(private val schedule: Schedule?) : () -> Unit {
        override fun invoke() { saveScheduleItems() }
        private fun saveScheduleItems() {
            schedule?.let {
                AppDatabase.getDatabase().scheduleDao().insert(schedule)
                // Only the first action and first condition are stored. SaveScheduleTask always
                // sends exactly one of each.
                schedule.listAction?.takeIf { it.isNotEmpty() }?.let {
                    AppDatabase.getDatabase().actionDao().insert(schedule.listAction!![0])
                }
                schedule.conditions?.takeIf { it.isNotEmpty() }?.let {
                    AppDatabase.getDatabase().conditionDao().insert(schedule.conditions!![0])
                }
            }
        }
    }

    private class ScheduleCallback : HueApiClient.Callback<Schedule> {
        override fun onSuccess(data: Schedule?) { AppUtils.runSafely(SaveScheduleItemsTask(data)) }
        override fun onError(code: ServiceErrorType, message: String?) {}
    }

    private class SaveScheduleTask(
        private val schedule: Schedule,
        private val action: Action,
        private val condition: Condition,
        private val dm: DataManager
    ) : () -> Unit {
        override fun invoke() { saveSchedule() }
        private fun saveSchedule() {
            schedule.listAction = arrayListOf(action)
            schedule.conditions = arrayListOf(condition)
            // A blank User is sent when none is set, rather than failing.
            HueApiClient.getInstance().createSchedule(dm.getUser() ?: User(), schedule, ScheduleCallback())
        }
    }

    private class DeleteDeviceCallback(
        private val device: Device,
        private val dm: DataManager,
        private val onDeleteDevice: () -> Unit
    ) : HueApiClient.Callback<Void> {
        override fun onSuccess(data: Void?) { AppUtils.runSafely(DeleteDeviceTask(device, dm, onDeleteDevice)) }
        override fun onError(code: ServiceErrorType, message: String?) {}
    }

    private class DeleteDeviceTask(
        private val device: Device,
        private val dm: DataManager,
        private val onDeleteDevice: () -> Unit
    ) : () -> Unit {
        override fun invoke() { deleteDevice() }
        private fun deleteDevice() {
            // Device states are removed before the device row, so none outlive it.
            val listAction = AppDatabase.getDatabase().deviceStateDao()
            listAction.deleteByDeviceId(device.id)
            AppDatabase.getDatabase().deviceDao().delete(device)
            dm.getDeviceController()?.removeDevice(device)
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceIdLookup(device.id))
            // The caller's hook runs last, after the database, controller and listeners have all
            // been updated.
            onDeleteDevice.invoke()
        }
    }

    private class LoadEffectStepsTask(
        private val result: Ref.ObjectRef<List<EvsaRex>?>,
        private val effectId: String
    ) : () -> Unit {
        override fun invoke() { loadEffectSteps() }
        private fun loadEffectSteps() { result.element = AppDatabase.getDatabase().evsaRexDao().getByEffectId(effectId) }
    }

    private class FetchUserTask(
        private val user: User,
        private val callback: HueApiClient.Callback<User>
    ) : () -> Unit {
        override fun invoke() { fetchUser() }
        private fun fetchUser() { HueApiClient.getInstance().fetchUser(user, callback) }
    }

    // Mesh and device members (MESH area).

    /**
     * Scope of the mesh start-up work (MeshServiceInitRunnable); it lives as long as the app.
     */
    val scope: kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Default)

    /**
     * The connections to the user's devices (the deviceManager).
     */
    fun networkManager(): app.device.link.NetworkManager? = app.device.link.NetworkManager.getInstance()

    /**
     * True while the phone is connected to the Bluetooth mesh.
     */
    fun isMeshReady(): Boolean = MeshProvisioner.isConnected

    /**
     * Asks every mesh node for its on/off state; the status replies update the devices.
     */
    fun startMeshSync() {
        AppUtils.runSafely {
            val appKeyIndex = ApplicationHolder.application.meshInfo?.defaultAppKeyIndex ?: 0
            val count = networkManager()?.countOnBleMesh() ?: 0
            com.telink.ble.mesh.foundation.MeshService.getInstance().sendMeshMessage(
                com.telink.ble.mesh.core.message.generic.OnOffGetMessage.getSimple(0xFFFF, appKeyIndex, count)
            )
        }
    }

    /**
     * Reloads the device list into the connections and checks each device's LAN and IoT link.
     */
    fun refreshDevices() {
        networkManager()?.loadDevices()
    }

    /**
     * The mesh network was set up anew, so the phone is not connected to it until the next
     * auto-connect login.
     */
    fun clearSessionBridge() {
        MeshProvisioner.isConnected = false
    }

    /**
     * The stored mesh network of the user (UserSetting.meshConfiguration), or a new one when none
     * is stored; its provisioner and node configuration are completed.
     */
    fun loadMeshInfo(): MeshInfo {
        val settings = AppDatabase.getDatabase().userSettingDao().findAll()
        val json: String? = if (settings.isNotEmpty()) settings[0].meshConfiguration else null
        val info = if (json.isNullOrEmpty()) MeshProvisioner.createMeshInfo()
        else GsonHolder.gson.fromJson(json, MeshInfo::class.java)
        MeshProvisioner.ensureTimestamp(info)
        return info
    }
}
