package app.dao

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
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
import app.cloud.DeviceCloudClient
import app.device.link.NetworkManager
import app.login.LoginCallback
import com.torronex.bean.serviceonly.AuthToken
import provisioning.LoginType
import session.LogoutCallback
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.mesh.MeshProvisioner
import app.mesh.VibrationHelper
import app.network.NetworkUtils
import app.core.ApplicationHolder
import app.status.DeviceStatusHub
import device.event.DeviceEvent
import group.event.GroupEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import com.torronex.bean.GroupWrapper

class DataManager {

    suspend fun logout(clearPrefs: Boolean) {
        // Logout work is moved onto the IO dispatcher, so callers may invoke this from the main
        // thread.
        withContext(Dispatchers.IO) {
            this@DataManager.logoutCoroutine(clearPrefs)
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
            if (!NetworkUtils.isNetworkConnected()) AppDatabase.getDatabase().userSettingDao().insert(setting)
            else HueApiClient.getInstance().createUser(user, setting, UserSettingCallback())
        }
    }

    private class LoadDeviceByMeshAddressTask(
        private val meshAddress: Int,
        private val result: Ref.ObjectRef<Device?>
    ) : () -> Unit {
        override fun invoke() { loadDevice() }
        private fun loadDevice() {
            val devices = AppDatabase.getDatabase().deviceDao().findByMeshAddress(meshAddress)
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
            val results = dm.wifiManager?.scanResults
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
        private fun deleteUser() { HueApiClient.getInstance().deleteAccount(userId, DeleteUserCallback()) }
    }

    private class LoadDeviceGroupTypeTask(
        private val id: String,
        private val result: Ref.ObjectRef<DeviceGroupType?>
    ) : () -> Unit {
        override fun invoke() { loadDeviceGroupType() }
        private fun loadDeviceGroupType() {
            val types = AppDatabase.getDatabase().deviceGroupTypeDao().findByCategoryId(id)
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
                HueApiClient.getInstance().updateDevices(dm.user!!, devices, MoveDevicesCallback(success, devices))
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
            MeshProvisioner.ensureTimestamp(info)
            val settings = AppDatabase.getDatabase().userSettingDao().findAll()
            if (settings.isNotEmpty()) {
                // Only the first stored setting receives the mesh configuration. With no settings
                // nothing is sent.
                settings[0].meshConfiguration = GsonHolder.gson.toJson(info)
                HueApiClient.getInstance().updateUserSettings(dm.user, settings[0], UserSettingListCallback(settings))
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
            val types = AppDatabase.getDatabase().deviceTypeDao().findById(id)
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
                    dm.updateGroup(group, oldLocationId)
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
            HueApiClient.getInstance().createSchedule(dm.user ?: User(), schedule, ScheduleCallback())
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
            AppDatabase.getDatabase().subMeshMappingDao().deleteByDeviceId(device.id)
            AppDatabase.getDatabase().deviceDao().delete(device)
            dm.deviceManager?.removeDevice(device)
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
        private fun loadEffectSteps() { result.element = AppDatabase.getDatabase().evsaRexDao().findByKey(effectId) }
    }

    private class FetchUserTask(
        private val user: User,
        private val callback: HueApiClient.Callback<User>
    ) : () -> Unit {
        override fun invoke() { fetchUser() }
        private fun fetchUser() { HueApiClient.getInstance().updateUser(user, callback) }
    }

    /** The signed-in user; null until a login or the stored user is loaded. */
    var user: User? = null

    /** The signed-in user, as the device code reads it. */
    val currentUser: User?
        get() = user

    /** Vibration feedback of the controls; set when the stored user is loaded (initCoroutine). */
    lateinit var vibratorUtil: VibrationHelper

    /** The phone's current Wi-Fi link (its IP and broadcast address), for finding lights on the LAN. */
    var sharingState: NetworkUtils.WifiConnectionInfo = NetworkUtils.WifiConnectionInfo()

    /** Set by the app once Wi-Fi is available; WifiScanTask reads its scan results. */
    var wifiManager: WifiManager? = null

    /** SSIDs of the last non-empty Wi-Fi scan, in first-seen order. */
    private val messageList = ObservableArrayList<String>()

    /** The SSID the phone is connected to, posted when it changes. */
    val messageLiveData = MutableLiveData<String?>()

    /** Background work that must not block the caller (sending to devices, saving). */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /** The connections to the user's devices; one manager is shared by the whole app. */
    val deviceManager: NetworkManager?
        get() = NetworkManager.getInstance()

    /** The user's app key, 0 while no user or key is known. */
    val userAppKey: Long
        get() = user?.appKey ?: 0L

    fun exec(): Executor = executor

    fun getMessageList(): ObservableArrayList<String> = messageList

    /** Fills the SSID list from a SCAN_RESULTS_AVAILABLE broadcast. */
    fun loadWifiScanResults(intent: Intent?) {
        AppUtils.runSafely(WifiScanTask(intent, this))
    }

    /** Sends the group's changes to the server; it is stored locally only once the server accepted them. */
    fun saveGroup(group: Group): Boolean {
        val success = Ref.BooleanRef()
        HueApiClient.getInstance().updateGroup(user, group.locationID, group, GroupSaveCallback(success, group))
        return success.element
    }

    /** Sends a group that moved from oldLocationId to its new location and stores the reply. */
    fun updateGroup(group: Group, oldLocationId: String?) {
        HueApiClient.getInstance().updateGroup(user, oldLocationId, group, GroupSaveCallback(Ref.BooleanRef(), group))
    }

    /** Creates the user's default setting (see CreateUserSettingTask). */
    fun createUserSetting(user: User) {
        AppUtils.runSafely(CreateUserSettingTask(user))
    }

    /** The stored device with this mesh address, or null. */
    fun getDeviceByMeshAddress(meshAddress: Int): Device? {
        val result = Ref.ObjectRef<Device?>()
        AppUtils.runSafely(LoadDeviceByMeshAddressTask(meshAddress, result))
        return result.element
    }

    /** The hub through which the mesh-only device with this id is reached, or null. */
    fun getDeviceByMeshId(deviceId: String): Device? {
        var hub: Device? = null
        AppUtils.runSafely {
            val devices = AppDatabase.getDatabase().deviceDao().findByRoomId(deviceId)
            if (devices.isNotEmpty()) hub = devices[0]
        }
        return hub
    }

    /** The cloud client of the device with this id, while a connection to it exists. */
    fun getDeviceStatus(deviceId: String): DeviceCloudClient? {
        return deviceManager?.connections?.get(deviceId)?.cloudClient
    }

    /** Every stored device; empty when none can be read. */
    val allDevices: List<Device>
        get() {
            var devices: List<Device> = emptyList()
            AppUtils.runSafely { devices = AppDatabase.getDatabase().deviceDao().getAll() }
            return devices
        }

    /** Stores the device's current fields. */
    fun updateDevice(device: Device) {
        AppUtils.runSafely { AppDatabase.getDatabase().deviceDao().update(device) }
    }

    /** The stored groups of the location, each with whether any of its devices is on. */
    fun getGroupsInLocation(locationId: String): List<Group> {
        var groups: List<Group> = emptyList()
        AppUtils.runSafely { groups = AppDatabase.getDatabase().groupDao().findByKey(locationId) }
        return groups
    }

    fun registerByEmail(user: User, callback: HueApiClient.Callback<User>) {
        HueApiClient.getInstance().registerEmailHue(user, callback)
    }

    fun registerByPhone(user: User, callback: HueApiClient.Callback<User>) {
        HueApiClient.getInstance().registerPhoneNumberHue(user, callback)
    }

    /** Reads the account's data from the server into the database, then checks every device connection over the LAN and the cloud. */
    fun startCloudSync() {
        user?.let { HueApiClient.getInstance().getAllInfo(it, AllInfoCallback()) }
        deviceManager?.checkAllConnections()
    }

    /**
     * Stores what a ping reported about the device; updateNode also sends it to the server with
     * its location.
     */
    fun setDeviceOn(device: Device, updateNode: Boolean) {
        AppUtils.runSafely(UpdateDeviceTask(device, updateNode, this))
    }

    /** Sends the device with the location of its group to the server. */
    fun assignDeviceToLocation(device: Device) {
        AppUtils.runSafely(UpdateDeviceAction(this, device))
    }

    /** The location id of the device's group, paired with the group id. */
    fun getGroupLocationIds(device: Device): Pair<String?, String?> {
        val locationId = Ref.ObjectRef<String>()
        device.groupID?.let { AppUtils.runSafely(FindGroupLocationIdAction(it, locationId)) }
        return Pair(locationId.element, device.groupID)
    }

    /** Sends the location's changes (its name) to the server, then stores it. */
    fun saveLocation(location: Location): Boolean {
        val success = Ref.BooleanRef()
        HueApiClient.getInstance().updateLocation(user, location, LocationSaveCallback(success, location))
        return success.element
    }

    /** Deletes the signed-in account on the server. */
    fun deleteAccount() {
        user?.let { AppUtils.runAsync(DeleteUserTask(it.tokenType + " " + it.accessToken)) }
    }

    fun getDeviceGroupType(id: String): DeviceGroupType? {
        val result = Ref.ObjectRef<DeviceGroupType?>()
        AppUtils.runSafely(LoadDeviceGroupTypeTask(id, result))
        return result.element
    }

    /** Moves the devices into the group (and its location); true once the server stored them. */
    fun moveDevicesToGroup(devices: List<Device>, group: Group): Boolean {
        val success = Ref.BooleanRef()
        AppUtils.runSafely(MoveDevicesTask(devices, group, this, success))
        return success.element
    }

    /** Completes the mesh configuration and stores it in the user's setting on the server. */
    fun saveMeshInfo(info: MeshInfo) {
        AppUtils.runSafely(SaveMeshInfoTask(info, this))
    }

    /** Empties the local database; true when the database file was deleted. */
    fun clearDatabase(): Boolean {
        val success = Ref.BooleanRef()
        AppUtils.runSafely(ClearDatabaseTask(success))
        return success.element
    }

    /** Forgets the Wi-Fi scan state of this session. */
    fun clearDeviceState() {
        messageList.clear()
        messageLiveData.postValue(null)
    }

    /** Forgets the signed-in user. */
    fun clearSession() {
        user = null
    }

    fun getDeviceType(typeNumber: Long): DeviceType? {
        val result = Ref.ObjectRef<DeviceType?>()
        AppUtils.runSafely(LoadDeviceTypeTask(typeNumber, result))
        return result.element
    }

    fun moveGroupsToLocation(groups: List<Group>, location: Location) {
        AppUtils.runSafely(UpdateGroupsLocationTask(groups, location, this))
    }

    /** Creates the schedule with its action and condition on the server; the server's copy, stored, or null. */
    fun saveSchedule(schedule: Schedule, action: Action, condition: Condition): Schedule? {
        val holder = Ref.ObjectRef<Schedule>()
        AppUtils.runSafely(SaveScheduleAction(schedule, action, condition, this, holder))
        return holder.element
    }

    /** Deletes the device on the server, then locally; onDeleteDevice runs last. */
    fun deleteDevice(device: Device, onDeleteDevice: () -> Unit) {
        HueApiClient.getInstance().deleteDevice(user, device, DeleteDeviceCallback(device, this, onDeleteDevice))
    }

    fun getEffectSteps(effectId: String): List<EvsaRex>? {
        val result = Ref.ObjectRef<List<EvsaRex>?>()
        AppUtils.runSafely(LoadEffectStepsTask(result, effectId))
        return result.element
    }

    /** Sends the user's profile and hands the server's copy to the callback. */
    fun updateUser(callback: HueApiClient.Callback<User>) {
        user?.let { AppUtils.runSafely(FetchUserTask(it, callback)) }
    }

    fun loginWithEmail(email: String?, password: String?, callback: LoginCallback?) {
        AppUtils.runSafely(EmailLoginTask(email, password, this, callback))
    }

    fun loginWithPhone(phone: String, code: String?, callback: LoginCallback?) {
        AppUtils.runSafely(PhoneLoginTask(phone, code, this, callback))
    }

    /**
     * Finishes a login with the tokens the server returned: loads the user and, for a new login,
     * creates the defaults.
     */
    fun loginWithType(loginType: LoginType, token: AuthToken?, callback: LoginCallback?, isNewLogIn: Boolean = false) {
        AppUtils.runSafely(LoginTask(token, this, loginType, isNewLogIn, callback))
    }

    /** True when the user has no stored setting yet. */
    fun isDefaultsMissing(user: User): Boolean {
        var missing = true
        AppUtils.runSafely {
            missing = AppDatabase.getDatabase().userSettingDao().findAll().none { it.userID == user.id }
        }
        return missing
    }

    fun createDefaults(user: User) {
        createUserSetting(user)
    }

    fun createDefaultsIfMissing(user: User) {
        if (isDefaultsMissing(user)) createDefaults(user)
    }

    /** Creates the user's default location together with its default group (see GroupsCallback). */
    fun createDefaultLocation(user: User) {
        val location = com.torronex.bean.serviceonly.LocationInfoBody()
        location.id = AppUtils.generateUuid()
        location.name = user.name
        location.isDefault = true
        val group = Group()
        group.id = AppUtils.generateUuid()
        group.name = ApplicationHolder.application.getString(com.torronex.myhue.R.string.default_group_name)
        group.isDefault = true
        group.locationID = location.id
        location.groups = listOf(group)
        HueApiClient.getInstance().createLocationWithInfo(user, location, GroupsCallback())
    }

    /** Starts the work that runs while a user is signed in: the account's data, the mesh, loading and watching the devices. */
    fun startServices() {
        startCloudSync()
        setUpMesh(AutoConnectAction)
        deviceManager?.loadDevices()
        deviceManager?.startMonitoring()
    }

    /** Told when the session is ended here rather than by the user (see startBackgroundSync). */
    private var logoutCallback: LogoutCallback? = null

    fun setLogoutCallback(callback: LogoutCallback?) {
        logoutCallback = callback
    }

    /**
     * Signs the user out after the server rejected the tokens, keeping the devices, then tells the
     * logout callback so the screen can leave the session.
     */
    fun startBackgroundSync() {
        AppUtils.runAsync {
            logoutCoroutine(false)
            logoutCallback?.onLogout()
        }
    }

    fun sendEmailVerification(email: String, callback: HueApiClient.Callback<Void?>?) {
        HueApiClient.getInstance().resendEmailConfirmationCode(email, callback)
    }

    fun sendPhoneVerification(phone: String, callback: HueApiClient.Callback<Void?>?) {
        HueApiClient.getInstance().resendPhoneNumberConfirmationCode(phone, callback)
    }

    /**
     * Gets new tokens for the user. onToken receives the "<tokenType> <accessToken>" value before
     * this returns; onError receives the failure.
     */
    fun refreshAccessToken(onToken: (String) -> Unit, onError: (ServiceErrorType) -> Unit) {
        val current = user ?: return onError(ServiceErrorType.UnKnown)
        val token = Ref.ObjectRef<String>()
        HueApiClient.getInstance().refreshToken(current, TokenCallback(token, this, onToken, onError))
    }

    companion object {
        private val instance = DataManager()

        /** The one DataManager of the app. */
        @JvmStatic
        fun getInstance(): DataManager = instance

        @JvmStatic
        fun get(): DataManager = instance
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

    /**
     * Loads the signed-in user's mesh network and starts the mesh service with it (the app's start, and a login's);
     * onReady runs on the main looper once the network is set up (a login links the phone then).
     */
    fun setUpMesh(onReady: () -> Unit = {}) {
        AppUtils.runSafely { if (user != null) ApplicationHolder.application.meshInfo = loadMeshInfo() }
        AppUtils.runSafely { MeshServiceInitRunnable(this, onReady).run() }
    }

    // Effects, schedules and the locations of groups, read by the device and group sheets (SHEETS area).

    /** Every stored effect, the default ones included. */
    val effects: List<com.torronex.bean.Effect>
        get() {
            val result = Ref.ObjectRef<List<com.torronex.bean.Effect>>()
            result.element = emptyList()
            AppUtils.runSafely(LoadEffectsAction(result))
            return result.element
        }

    /** The steps in the order a light plays them: by time. */
    fun sortEffectSteps(steps: List<EvsaRex>): List<EvsaRex> = steps.sortedWith(EvsaRexTimeComparator()).also { sorted ->
        // The stored form AddEffectViewModel reads back: steps numbered in time order, each timestamp the gap from the one before.
        sorted.forEachIndexed { i, step -> step.order = i; step.timestamp = step.tmpTime - (if (i == 0) 0 else sorted[i - 1].tmpTime) }
    }

    /** Creates the effect with its steps on the server and stores the server's copy; true once stored. */
    fun saveEffect(effect: com.torronex.bean.Effect, steps: List<EvsaRex>): Boolean {
        val done = Ref.BooleanRef()
        AppUtils.runSafely(PushEffectTask(effect, steps, this, done))
        return done.element
    }

    /** Sends the effect with its new steps to the server, then stores both. */
    fun saveEffectSteps(effect: com.torronex.bean.Effect, steps: List<EvsaRex>) {
        AppUtils.runSafely(UploadEffectTask(effect, steps, this))
    }

    /** Sends the effect with its stored steps to the server, then stores both. */
    fun updateEffect(effect: com.torronex.bean.Effect) {
        saveEffectSteps(effect, getEffectSteps(effect.id) ?: emptyList())
    }

    /** Deletes each effect of the list (the sheets' confirmed delete) on the server, then its stored copy and steps. */
    fun saveEffects(effects: List<com.torronex.bean.Effect?>?) {
        AppUtils.runSafely { effects?.filterNotNull()?.forEach { HueApiClient.getInstance().deleteEffect(user!!, it, EffectDeleteCallback(it)) } }
    }

    /** The stored schedules of the group. */
    fun queryByGroup(groupId: String): List<Schedule> {
        var schedules: List<Schedule> = emptyList()
        AppUtils.runSafely { schedules = AppDatabase.getDatabase().scheduleDao().findByGroupId(groupId) }
        return schedules
    }

    /** The stored schedule with this id, or null. */
    fun getSchedule(scheduleId: String): Schedule? {
        var schedule: Schedule? = null
        AppUtils.runSafely { schedule = AppDatabase.getDatabase().scheduleDao().findById(scheduleId).firstOrNull() }
        return schedule
    }

    fun getScheduleActions(scheduleId: String): List<Action> =
        AppDatabase.getDatabase().actionDao().findByKey(scheduleId)

    fun getScheduleConditions(scheduleId: String): List<Condition> =
        AppDatabase.getDatabase().conditionDao().findByKey(scheduleId)

    /** Sends the edited schedule with its action and condition to the server and stores what it returns. */
    fun addSchedule(schedule: Schedule, action: Action, condition: Condition) {
        schedule.listAction = arrayListOf(action)
        schedule.conditions = arrayListOf(condition)
        HueApiClient.getInstance().updateSchedule(user ?: User(), schedule, ScheduleCallback())
    }

    /** Removes the schedule on the server; its action and condition are then removed here. */
    fun updateSchedule(schedule: Schedule) {
        HueApiClient.getInstance().deleteSchedule(user ?: User(), schedule.id, DeleteScheduleCallback(schedule))
    }

    /** The stored device with this id. */
    fun getDevice(deviceId: String): Device =
        AppDatabase.getDatabase().deviceDao().findById(deviceId).first()

    /** The dance mode of the group sheet now open, if any. */
    var danceController: app.dance.DanceController? = null

    /** The dance mode that drives the lights; the group sheet stops it when it changes tab. */
    fun getController(): app.dance.DanceController = danceController ?: app.dance.DanceController()

    /** Sends the command to every light of the group (MESHADD's sendGroupMessageDefault). */
    fun sendGroupMessageInternal(group: Group, message: app.mesh.command.MeshCommand) =
        sendGroupMessageDefault(groupWrapper(group), message)

    /** Switches the lights of the group on or off (MESHADD's setGroupState). */
    fun postGroupUpdate(group: Group, on: Boolean) = setGroupState(groupWrapper(group), on) {}

    /** The effect's steps as the colour list a light plays: colours and whites, each with its time. */
    fun toStepModels(steps: List<EvsaRex>): ArrayList<app.light.ColorItem> {
        val items = ArrayList<app.light.ColorItem>()
        for (step in steps) {
            val kelvin = app.color.KelvinTemp().apply { setTemperature(step.kTemp, step.brightness / 2.55f) }
            val hsv = app.light.ColorItem.Hsv(intArrayOf(step.h, step.s, step.brightness))
            items.add(app.light.ColorItem(step.lightMode, hsv, kelvin, step.timestamp))
        }
        return items
    }

    /** The location id of the group, or "" when the group is not stored. */
    fun getLocationId(groupId: String): String =
        AppDatabase.getDatabase().groupDao().findById(groupId).firstOrNull()?.locationID ?: ""

    /** The location the group belongs to. */
    fun getLocationByGroup(groupId: String): Location =
        AppDatabase.getDatabase().locationDao().findById(getLocationId(groupId)).first()

    /** The location and the group of the device. */
    fun getLocationAndGroup(device: Device): Pair<Location, Group> {
        val group = AppDatabase.getDatabase().groupDao().findById(device.groupID ?: "").first()
        return Pair(getLocationByGroup(group.id), group)
    }

    // Device and group control, and the adding of mesh lights (MESHADD area).

    /**
     * Sends the message to the device over its link; the device's fields then take the state it
     * sets, and refresh stores and pushes them.
     */
    fun sendDeviceMessage(device: Device, message: app.mesh.command.MeshCommand, refresh: Boolean = true) {
        deviceManager?.sendMessage(device, message)
        AppUtils.runSafely(DeviceStateApplier(message, device, refresh, this))
    }

    /** Stores the device's state, tells the screens, and sends it to the server. */
    fun pushDeviceState(device: Device) {
        updateDevice(device)
        Handler(Looper.getMainLooper()).post {
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceStatusChanged(device))
        }
        scope.launch { commitChangeCoroutine(device) }
    }

    /** Stores the devices' state, tells the screens, and sends them to the server. */
    fun syncDevices(devices: List<Device>) {
        devices.forEach { updateDevice(it) }
        Handler(Looper.getMainLooper()).post {
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceListLoaded(devices))
        }
        scope.launch { commitChangeGroupCoroutine(devices, this@DataManager) }
    }

    /** Sends the message to each device, then syncs them all once. */
    fun sendDevicesMessageBridge(devices: List<Device>, message: app.mesh.command.MeshCommand) {
        AppUtils.runSafely(DeviceListApplier(devices, this, message))
    }

    /** Sends the message to the group's mesh address (or each device) and applies it to its devices. */
    fun sendGroupMessageDefault(group: GroupWrapper, message: app.mesh.command.MeshCommand) {
        AppUtils.runSafely(GroupDevicesSendTask(group, this, message, false, true))
    }

    /** The group with its stored devices. */
    private fun groupWrapper(group: Group): GroupWrapper =
        GroupWrapper(group, AppDatabase.getDatabase().deviceDao().findByGroupId(group.id))

    fun setGroupState(group: GroupWrapper, on: Boolean, callback: () -> Unit) {
        scope.launch { turnAllOnGroupCoroutine(on, group, callback) }
    }

    /** [brightness] is a bar's 0..255; the command takes a percent. */
    fun setGroupBrightness(group: GroupWrapper, brightness: Int, callback: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            sendGroupMessageDefault(group, app.mesh.command.LightnessCommand2(userAppKey, brightness * 100 / 255))
            callback()
        }
    }

    fun setDeviceState(device: Device, on: Boolean) {
        executor.execute { sendDeviceMessage(device, app.mesh.command.OnOffCommand2(userAppKey, on)) }
    }

    /** [brightness] is a bar's 0..255, as for a group. */
    fun setDeviceBrightness(device: Device, brightness: Int) {
        executor.execute { sendDeviceMessage(device, app.mesh.command.LightnessCommand2(userAppKey, brightness * 100 / 255)) }
    }

    /** Switches every group of the location; called off the main thread. */
    fun turnAllDeviceOnOffLocation(on: Boolean, locationId: String?) {
        AppUtils.runSafely {
            if (locationId != null) {
                for (group in getGroupsInLocation(locationId)) {
                    sendGroupMessageDefault(groupWrapper(group), app.mesh.command.OnOffCommand2(userAppKey, on))
                }
            }
        }
    }

    /** Saves the new device on the server (or only here when offline) and in the database. */
    fun insertDevice(device: Device, locationId: String, onSuccess: (Device) -> Unit, onError: (ServiceErrorType) -> Unit) {
        executor.execute { AppUtils.runSafely(AddDeviceAction(device, locationId, this, onSuccess, onError)) }
    }

    /** Records that the mesh device is reached through the hub parent. */
    fun addSubDevice(device: Device, parent: Device) {
        executor.execute { AppUtils.runSafely(InsertSubMeshMappingAction(device, parent)) }
    }

    /** Asks the server who owns the device with this physical id. */
    fun checkDeviceStatus(physicId: Long, callback: HueApiClient.Callback<com.torronex.bean.serviceonly.DeviceOwnershipInfo?>) {
        HueApiClient.getInstance().checkDeviceStatus(user, physicId, callback)
    }

    /** The device group types, each with its device types. */
    fun getDeviceGroupTypes(): List<DeviceGroupType> {
        var types: List<DeviceGroupType> = emptyList()
        AppUtils.runSafely { val loader = DeviceGroupTypeLoader(); loader(); types = loader.types }
        return types
    }

    /** Every stored group. */
    fun getAllGroups(): List<Group> {
        var groups: List<Group> = emptyList()
        AppUtils.runSafely { groups = AppDatabase.getDatabase().groupDao().findAll() }
        return groups
    }

    // Settings and sharing members (SETTINGS area).

    /**
     * Sends the user's name and avatar (PUT /authn/update-user-information/) and, on success, keeps
     * the reply's fields in the local user; true when the server accepted it. Blocks: call it off
     * the main thread.
     */
    fun registerUser(user: User): Boolean {
        val holder = Ref.BooleanRef()
        UserRegistrationTask(user, UpdateUserCallback(user, holder)).invoke()
        return holder.element
    }

    /** Changes the signed-in user's password (POST /authn/change-password/); true when accepted. Blocks. */
    fun changePassword(body: com.torronex.bean.serviceonly.ChangePasswordBody): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        HueApiClient.getInstance().changePasswordByEmail(current, body, object : HueApiClient.Callback<Void> {
            override fun onSuccess(response: Void?) { holder.element = true }
            override fun onError(type: ServiceErrorType, message: String?) { holder.element = false }
        })
        return holder.element
    }

    /** The owner's sharing users (GET /api/v1/sharinguser/). */
    fun loadSharingUsers(callback: HueApiClient.Callback<List<app.valmetra.SharingUser>?>) {
        val current = user ?: return callback.onError(ServiceErrorType.UnKnown, "")
        HueApiClient.getInstance().getSharingUsers(current, callback)
    }

    /** Adds the user of a guest's QR code as one of the owner's sharing users. */
    fun addUserByQr(userQR: com.torronex.bean.UserQR, callback: HueApiClient.Callback<app.valmetra.SharingUser?>) {
        val current = user ?: return callback.onError(ServiceErrorType.UnKnown, "")
        HueApiClient.getInstance().createSharingUsers(current, userQR, callback)
    }

    /** Switches a sharing user on or off. */
    fun updateSharingUser(id: String, enable: Boolean, callback: HueApiClient.Callback<app.valmetra.SharingUser?>) {
        val current = user ?: return callback.onError(ServiceErrorType.UnKnown, "")
        HueApiClient.getInstance().enableOrDisableSharingUser(current, id, enable, callback)
    }

    /** Deletes a sharing user; true once the server did. Blocks. */
    fun revokeSharingUser(id: String): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        HueApiClient.getInstance().deleteSharingUser(current, id, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** The groups shared with one sharing user (GET /api/v1/sharinggroup/, header sharingUserID); null on error. Blocks. */
    fun getSharingUsers(sharingUserId: String): List<app.valmetra.ShareGroupFullInfo>? {
        val current = user ?: return null
        val result = Ref.ObjectRef<List<app.valmetra.ShareGroupFullInfo>?>()
        HueApiClient.getInstance().getSharingGroupsByOwner(current, sharingUserId, ResultCallback(result))
        return result.element
    }

    /** Shares each group with the sharing user (POST /api/v1/sharinggroup/); true when all were shared. Blocks. */
    fun shareGroupsWith(groups: List<Group>, sharingUser: app.valmetra.SharingUser): Boolean {
        val current = user ?: return false
        var all = true
        for (group in groups) {
            val holder = Ref.BooleanRef()
            val request = app.valmetra.SharingUserRequest(sharingUserId = sharingUser.id, groupId = group.id, enableShare = true)
            HueApiClient.getInstance().replaceSharingGroup(current, request, BooleanCallback<Void>(holder))
            all = all && holder.element
        }
        return all
    }

    /** Switches one shared group (the request's groupId is the shared group's id); true when accepted. Blocks. */
    fun updateSharingGroup(request: app.valmetra.SharingUserRequest): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        HueApiClient.getInstance().enableOrDisableGroupShareForUser(current, request, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** Stops sharing one group; true once the server did. Blocks. */
    fun unshareGroup(id: String): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        HueApiClient.getInstance().deleteGroupShareForUser(current, id, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** As a guest: the hosts who share groups with me (GET /api/v1/sharinguser/guest/). */
    fun loadSharedGroups(callback: HueApiClient.Callback<List<app.valmetra.SharingUser>>) {
        val current = user ?: return callback.onError(ServiceErrorType.UnKnown, "")
        HueApiClient.getInstance().viewGroupsSharedForUser(current, callback)
    }

    /** As a guest: the groups a host shares with me, with their lights; null on error. Blocks. */
    fun getSharingGroups(sharingUserId: String): List<app.valmetra.ShareGroupDetail>? {
        val current = user ?: return null
        val result = Ref.ObjectRef<List<app.valmetra.ShareGroupDetail>?>()
        HueApiClient.getInstance().getSharingGroupsBySharingUser(current, sharingUserId, ResultCallback(result))
        return result.element
    }

    /** As a guest: switches the lights of a shared group; true when the server relayed it. Blocks. */
    fun updateSharingGroupStatus(sharingGroupId: String, on: Boolean): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        val update = app.valmetra.PowerStatusUpdate()
        update.onStatus = on
        HueApiClient.getInstance().controlSharingGroupSettings(current, sharingGroupId, update, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** As a guest: colours the lights of a shared group (HSV bytes); true when relayed. Blocks. */
    fun setSharingGroupColor(sharingGroupId: String, hsv: ByteArray?): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        val update = app.valmetra.HsvColorUpdate()
        update.hsvColor = hsv
        HueApiClient.getInstance().controlSharingGroupOptions(current, sharingGroupId, update, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** As a guest: sets the colour temperature of a shared group (kelvin bytes); true when relayed. Blocks. */
    fun setSharingGroupTemperature(sharingGroupId: String, kelvin: ByteArray?): Boolean {
        val current = user ?: return false
        val holder = Ref.BooleanRef()
        val update = app.valmetra.KelvinTempUpdate()
        update.kelvinTemp = kelvin
        HueApiClient.getInstance().controlSharingGroupPolicy(current, sharingGroupId, update, BooleanCallback<Void>(holder))
        return holder.element
    }

    /** Sets the holder to whether the call succeeded. */
    private class BooleanCallback<M>(private val holder: Ref.BooleanRef) : HueApiClient.Callback<M> {
        override fun onSuccess(response: M?) { holder.element = true }
        override fun onError(type: ServiceErrorType, message: String?) { holder.element = false }
    }

    /** Keeps the reply; null on an error. */
    private class ResultCallback<M>(private val result: Ref.ObjectRef<M?>) : HueApiClient.Callback<M> {
        override fun onSuccess(response: M?) { result.element = response }
        override fun onError(type: ServiceErrorType, message: String?) { result.element = null }
    }

    // Locations and groups (HOME area).

    /** Every stored location; empty when none can be read. */
    fun getAllLocations(): List<Location> {
        val result = Ref.ObjectRef<List<Location>?>()
        AppUtils.runSafely(LoadLocationsTask(result))
        return result.element ?: emptyList()
    }

    /** True when a light of the location is on. */
    fun hasLocation(locationId: String?): Boolean {
        var count = 0
        if (locationId != null) AppUtils.runSafely { count = AppDatabase.getDatabase().locationDao().countOnDevicesByLocationId(locationId) }
        return count > 0
    }

    /** The stored devices of the group. */
    fun getDevicesInGroup(groupId: String): List<Device> {
        var devices: List<Device> = emptyList()
        AppUtils.runSafely { devices = AppDatabase.getDatabase().deviceDao().findByGroupId(groupId) }
        return devices
    }

    /** The stored devices of every group of the location. */
    fun getDevicesInLocation(location: Location): List<Device> =
        getGroupsInLocation(location.id).flatMap { getDevicesInGroup(it.id) }

    /** The stored group with this id (see GroupLoader). */
    fun getGroup(groupId: String?): Group {
        val loader = GroupLoader(groupId ?: "")
        AppUtils.runSafely(loader)
        return loader.group
    }

    /** The user's default group, where lights of deleted groups and locations go; null when none is stored. */
    val currentGroup: Group?
        get() {
            val result = Ref.ObjectRef<Group?>()
            AppUtils.runSafely(LoadGroupTask(result))
            return result.element
        }

    /** Whether the phone can reach Bluetooth mesh lights (it has Bluetooth LE). */
    val isMeshSupported: Boolean
        get() = ApplicationHolder.application.packageManager
            .hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE)

    private fun connectedDevice(deviceId: String): Device? = deviceManager?.connections?.get(deviceId)?.device

    fun isDeviceOnLan(deviceId: String): Boolean = connectedDevice(deviceId)?.isOnLAN == true

    fun isDeviceOnIot(deviceId: String): Boolean = connectedDevice(deviceId)?.isOnIot == true

    fun isDeviceOnBleMesh(deviceId: String): Boolean = connectedDevice(deviceId)?.isOnBleMesh == true

    /** Reachable over the LAN, the cloud or the mesh. */
    fun isDeviceOnline(deviceId: String): Boolean =
        isDeviceOnLan(deviceId) || isDeviceOnIot(deviceId) || isDeviceOnBleMesh(deviceId)

    /** Creates the location on the server, then stores it (see SaveLocationCallback). */
    fun updateLocation(location: Location, done: () -> Unit, fail: (ServiceErrorType) -> Unit) {
        HueApiClient.getInstance().createLocation(user, location, SaveLocationCallback(location, done, fail))
    }

    /** Creates the group in its location on the server, then stores it (see SaveGroupCallback). */
    fun updateGroup(group: Group, done: () -> Unit, fail: (ServiceErrorType) -> Unit) {
        HueApiClient.getInstance().createGroup(user, group.locationID, group, SaveGroupCallback(group, done, fail))
    }

    /** Deletes the location on the server, then it and its groups here; true once the server deleted it. */
    fun removeLocation(location: Location): Boolean {
        val success = Ref.BooleanRef()
        HueApiClient.getInstance().deleteLocation(user, location, UpdateLocationCallback(success, location))
        return success.element
    }

    /** Deletes the group on the server, then it and its schedules here (see DeleteGroupCallback). */
    fun deleteGroup(group: Group) {
        HueApiClient.getInstance().deleteGroup(user, group.locationID, group, DeleteGroupCallback(group))
    }

    /** Hands each message sent to the user's sharing topic (sharing_user/<user id>) to onMessage. */
    fun subscribeToMessages(onMessage: (String) -> Unit) {
        AppUtils.runSafely {
            val client = app.cloud.SharingCloudClient(user?.id ?: return@runSafely)
            client.setListener { message -> onMessage(message) }
            client.connect()
            client.subscribe()
        }
    }

    // Account members (ACCOUNT area).

    /** Logs the user in with its own credentials, over the channel of its login type (LoginAction). */
    fun login(user: User, callback: LoginCallback) {
        AppUtils.runSafely(LoginAction(user, this, callback))
    }

    /** Confirms the sign-up of the email account with the code that was mailed. */
    fun verifyEmail(email: String, code: String, callback: HueApiClient.Callback<Void?>) {
        HueApiClient.getInstance().confirmEmailSignup(email, code, callback)
    }

    /** Confirms the sign-up of the phone account with the code that was texted. */
    fun verifyPhone(phone: String, code: String, callback: HueApiClient.Callback<Void?>) {
        HueApiClient.getInstance().confirmPhoneNumberSignup(phone, code, callback)
    }

    // Wi-Fi light members (WIFI area): the key that LAN and IoT commands carry, the application context.

    /**
     * The key that LAN and IoT commands to the user's lights carry: the user's app key.
     */
    fun commandKey(): Long = userAppKey

    fun appContext(): android.content.Context = app.core.ApplicationHolder.application.applicationContext

    // Wi-Fi add-device forms (WIFI area).

    /** Follows the phone's Wi-Fi: its scans fill getMessageList() (the AP form), its SSID messageLiveData. */
    fun watchWifiScans(context: android.content.Context) {
        val manager = context.applicationContext.getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager
        wifiManager = manager
        context.applicationContext.registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context?, intent: Intent?) = loadWifiScanResults(intent)
        }, android.content.IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // the app's shared Wi-Fi monitor, made at its start: the SSID the phone is on reaches messageLiveData
        wifi.WifiMonitor.setInstance(wifi.WifiMonitor(manager).also { it.startPolling() })
        wifi.WifiMonitor.getInstance()!!.addListener(SsidChangeListener(this))
    }

    // BluFi add flow (BLUFI area).

    /** Asks the server about the light with this physical id: done(true) once it answered, done(false) if it could not. */
    fun loadSubscription(physicId: Long, done: (Boolean) -> Unit) {
        checkDeviceStatus(physicId, object : HueApiClient.Callback<com.torronex.bean.serviceonly.DeviceOwnershipInfo?> {
            override fun onSuccess(data: com.torronex.bean.serviceonly.DeviceOwnershipInfo?) = done(data != null)
            override fun onError(code: ServiceErrorType, error: String?) = done(false)
        })
    }
}
