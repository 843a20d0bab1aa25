package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.Schedule
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType

class DeleteScheduleCallback(private val schedule: Schedule) :
    HueApiClient.Callback<Void?> {
    override fun onSuccess(v: Void?) {
        AppUtils.runSafely {
            // Actions and conditions keyed by the schedule id are deleted before the schedule row
            // (ScheduleDao.update is its deletion).
            AppDatabase.getDatabase().actionDao().deleteByKey(
                schedule.id
            )
            AppDatabase.getDatabase().conditionDao().deleteByKey(
                schedule.id
            )
            AppDatabase.getDatabase().scheduleDao().update(schedule)
        }
    }

    /**
     * Errors are ignored.
     */
    override fun onError(type: ServiceErrorType, e: String?) {}

}
