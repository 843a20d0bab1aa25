/*
 * Records the outcome of a location request in a shared boolean holder. Success also removes the
 * location and its groups from the local database and dispatches a location status.
 */
package app.dao

import app.api.HueApiClient
import app.status.DeviceStatusHub
import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import app.location.LocationStatus

class UpdateLocationCallback(
    private val holder: Ref.BooleanRef,
    private val location: Location,
) : HueApiClient.Callback<Void?> {
    override fun onSuccess(v: Void?) {
        holder.element = true
        // Groups keyed by the location id are removed before the location itself, then the change
        // is announced.
        AppDatabase.getDatabase()
            .groupDao()
            .deleteByKey(location.id)
        AppDatabase.getDatabase()
            .locationDao()
            .delete(location)
        // The dispatched status is Selected, carrying the id of the location just removed.
        DeviceStatusHub.dispatchLocationStatus(
            LocationStatus.Selected(location.id)
        )
    }

    /**
     * Errors only clear the flag and leave the database untouched.
     */
    override fun onError(type: ServiceErrorType, e: String?) {
        holder.element = false
    }

}
