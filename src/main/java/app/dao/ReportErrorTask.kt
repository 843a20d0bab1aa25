package app.dao

import app.core.ApplicationHolder
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R

class ReportErrorTask(
    private val callback: (ServiceErrorType) -> Unit,
    private val type: ServiceErrorType,
    private val dataManager: DataManager
) : () -> Unit {

    /**
     * The callback always runs first; only NotAuthorizedException also shows the expired-token
     * toast and starts background sync.
     */
    override fun invoke() {
        callback(type)
        if (type == ServiceErrorType.NotAuthorizedException) {
            AppUtils.showLongToast(
                ApplicationHolder.application.application
                    .getString(R.string.refresh_token_expired)
            )
            dataManager.startBackgroundSync()
        }
    }
}
