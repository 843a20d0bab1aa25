package app.dao

import android.os.Handler
import android.os.Looper
import app.api.HueApiClient
import app.mesh.AppUtils
import app.status.DeviceStatusHub
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import group.event.GroupEvent

/**
 * Applies a confirmed group deletion locally: removes schedules stored under the group id and
 * the group, then announces the change.
 */
class DeleteGroupCallback(private val group: Group) :
    HueApiClient.Callback<Void?> {
    override fun onSuccess(v: Void?) {
        AppUtils.runSafely {
            AppDatabase.getDatabase()
                .scheduleDao()
                .deleteByGroupId(group.id)
            AppDatabase.getDatabase()
                .groupDao()
                .delete(group)
            val mainHandler = Handler(Looper.getMainLooper())
            // Posted to the main looper so listeners run on the UI thread, after both database
            // writes.
            mainHandler.post { notifyGroupDeleted(group) }
        }
    }

    /**
     * Send notification that the group list changed
     */
    private fun notifyGroupDeleted(group: Group) {
        val groupList = arrayListOf(group.id)
        DeviceStatusHub.dispatchGroupStatus(GroupEvent.GroupListChanged(groupList))
    }

    /**
     * Errors are ignored, so local data stays unchanged.
     */
    override fun onError(code: ServiceErrorType, message: String?) {}
}
