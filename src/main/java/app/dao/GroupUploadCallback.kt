/*
 * Records in the shared done flag whether a group upload succeeded. When the server returns a
 * group, it stores the local group and announces it as selected on the main thread.
 */
package app.dao

import android.os.Handler
import android.os.Looper
import app.api.HueApiClient
import app.status.DeviceStatusHub
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import group.event.GroupEvent
import kotlin.jvm.internal.Ref

class GroupUploadCallback(
    private val done: Ref.BooleanRef,
    private val group: Group
) : HueApiClient.Callback<Group?> {

    override fun onSuccess(result: Group?) {
        done.element = if (result != null) {
            // Stores the group passed in, not the server's result, so fields present only in the
            // reply are not saved.
            AppDatabase.getDatabase().groupDao().insert(group)
            // The event is posted to the main looper, so listeners run later on the UI thread
            // rather than on the callback's thread.
            Handler(Looper.getMainLooper()).post { postGroupEvent(group) }
            true
        } else {
            false
        }
    }

    private fun postGroupEvent(group: Group) {
        DeviceStatusHub.dispatchGroupStatus(GroupEvent.GroupSelected(group))
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        // Any error clears done, the same as a null result.
        done.element = false
    }
}
