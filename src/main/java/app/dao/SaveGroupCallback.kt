/*
 * Handles the server reply for saving a group. A returned group gets its server id copied onto the
 * local group, which is stored; then done runs and GroupDismissed is posted on the main thread. A
 * null result or an error calls fail.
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

class SaveGroupCallback(
    private val group: Group,
    private val done: () -> Unit,
    private val fail: (ServiceErrorType) -> Unit
) : HueApiClient.Callback<Group?> {
    override fun onSuccess(result: Group?) {
        if (result != null) {
            // The local group takes the server's id before insertion, so the stored row carries
            // that id.
            group.id = result.id
            AppDatabase.getDatabase().groupDao().insertReturningId(group)
            done()
            // done runs on the callback's thread before the event, which goes through the main
            // looper.
            Handler(Looper.getMainLooper()).post { postEvent() }
        } else {
            // A success without a body is reported as UnKnown.
            fail(ServiceErrorType.UnKnown)
        }
    }

    private fun postEvent() {
        DeviceStatusHub.dispatchGroupStatus(GroupEvent.GroupDismissed)
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        fail(code)
    }
}
