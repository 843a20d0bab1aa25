package app.dao

import app.api.HueApiClient
import app.location.LocationStatus
import app.mesh.AppUtils
import app.status.DeviceStatusHub
import com.torronex.bean.AllInfo
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Stores the account's data from the server (GET /api/v1/data/): the locations with their groups, the
 * devices, the effects with their steps, the schedules with their actions and conditions, the setting, and
 * the device group types with their device types; then the main scene reloads its locations. Errors are
 * ignored and leave the database as it was.
 */
class AllInfoCallback : HueApiClient.Callback<AllInfo?> {

    override fun onSuccess(info: AllInfo?) {
        AppUtils.runSafely {
            val db = AppDatabase.getDatabase()
            info?.locations?.let { locations ->
                db.locationDao().replaceAll(locations)
                db.groupDao().insertAll(locations.flatMap { it.groups.orEmpty() })
            }
            SaveDevicesAction(info?.devices).invoke()
            info?.effects?.forEach { SaveEffectTask(it, it.steps.orEmpty()).invoke() }
            info?.groupSchedules?.let { schedules ->
                db.scheduleDao().replaceAll(schedules)
                db.actionDao().insertAll(schedules.flatMap { it.listAction.orEmpty() })
                db.conditionDao().insertAll(schedules.flatMap { it.conditions.orEmpty() })
            }
            info?.userSetting?.let { db.userSettingDao().insert(it) }
            info?.deviceGroupTypes?.let { types ->
                db.deviceGroupTypeDao().replaceAll(types)
                db.deviceTypeDao().insertAll(types.flatMap { it.deviceTypes.orEmpty() })
            }
            DeviceStatusHub.dispatchLocationStatus(LocationStatus.Idle)
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
