package app.dao

import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient

class SaveLocationCallback(
    private val location: Location,
    private val done: () -> Unit,
    private val fail: (ServiceErrorType) -> Unit
) : HueApiClient.Callback<Location?> {

    /**
     * Copies the server id onto location and stores it; a null result calls neither done nor
     * fail.
     */
    override fun onSuccess(result: Location?) {
        if (result != null) {
            location.id = result.id
            AppDatabase.getDatabase().locationDao().insert(location)
            done()
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        fail(code)
    }
}
