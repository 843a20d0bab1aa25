/*
 * Holds one group's schedules as LiveData, loading them off the main thread and letting callers
 * add, remove or update entries locally. Each edit builds or reuses a list and assigns it back so
 * observers receive it.
 */
package app.schedule.list

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleListViewModel : BaseViewModel() {

    val schedules = MutableLiveData<List<Schedule>>()

    private var loadGeneration = 0

    fun initData(groupID: String) {
        // Each call bumps the counter; if initData("a") gets 1 and initData("b") gets 2, a late
        // result for "a" sees 1 != 2 and is dropped.
        val generation = ++loadGeneration
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val scheds = dispatcher.queryByGroup(groupID)

                // Setting a LiveData value must happen on the main thread, so the result is posted
                // there.
                Handler(Looper.getMainLooper()).post {
                    if (generation == loadGeneration) {
                        schedules.value = scheds
                    }
                }
            }
        }
    }

    fun removeSchedule(scheduleID: String) = AppUtils.runSafely {
        val list = schedules.value ?: return@runSafely
        val s = list.find { it.id == scheduleID } ?: return@runSafely
        val updated = list.toMutableList()
        updated.remove(s)
        schedules.value = updated
    }

    fun addSchedule(schedule: Schedule) = AppUtils.runSafely {
        val updated = schedules.value?.toMutableList() ?: mutableListOf()
        updated.add(schedule)
        schedules.value = updated
    }

    fun updateSchedule(schedule: Schedule) = AppUtils.runSafely {
        val updated = schedules.value ?: return@runSafely
        val existing = updated.find { it.id == schedule.id } ?: return@runSafely
        // The same list instance is reassigned after the entry changes, so observers still fire.
        existing.copy(schedule)
        schedules.value = updated
    }
}
