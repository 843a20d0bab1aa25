/*
 * Sends a new schedule with one action and one condition to the service. When the service returns
 * the stored schedule, it is mirrored into the local database and exposed through a caller-owned
 * holder. The schedule's action and condition lists are replaced first, so any earlier entries are
 * not sent. Local writes happen only when the success callback gets a non-null result; errors and
 * null results change nothing.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Schedule
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

/**
 * Save schedule
 */
internal class SaveScheduleAction(
    private val schedule: Schedule,
    private val action: Action,
    private val condition: Condition,
    private val dataManager: DataManager,
    private val holder: Ref.ObjectRef<Schedule>,
) : Function0<Unit> {
    /**
     * Save schedule
     */
    private fun saveSchedule() {
        schedule.listAction =
            arrayListOf(action)
        schedule.conditions =
            arrayListOf(condition)
        // When DataManager has no user, an empty User is sent instead.
        HueApiClient.getInstance().createSchedule(
            dataManager.user ?: User(),
            schedule,
            object : HueApiClient.Callback<Schedule?> {
                override fun onSuccess(updatedSchedule: Schedule?) {
                    if (updatedSchedule != null) {
                        holder.element = updatedSchedule
                        // The schedule row is inserted before its conditions and actions, and each
                        // list is written only when it is non-empty.
                        AppDatabase.getDatabase().scheduleDao()
                            .insertAndGetId(updatedSchedule)
                        val listCondition = updatedSchedule.conditions
                        if (!listCondition.isNullOrEmpty()) {
                            AppDatabase.getDatabase().conditionDao()
                                .insertAll(updatedSchedule.conditions!!)
                        }
                        val listAction = updatedSchedule.listAction
                        if (!listAction.isNullOrEmpty()) {
                            AppDatabase.getDatabase().actionDao()
                                .insertAll(updatedSchedule.listAction!!)
                        }
                    }
                }

                override fun onError(
                    type: ServiceErrorType,
                    e: String?,
                ) {
                }
            })
    }

    override fun invoke() {
        saveSchedule()
    }
}
