/*
 * Loads the groups for a location on an IO thread and publishes them to the groups LiveData on the
 * main thread. locationId records the latest request, so a slower load for an older location
 * cannot overwrite a newer result.
 */
package nav

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavViewModel : BaseViewModel() {
    val groups = MutableLiveData<List<Group>>()
    var locationId: String? = null
    
    fun loadGroups(locationID:String){
        AppUtils.runSafely {
            this.locationId = locationID
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                val groups = dispatcher.getGroupsInLocation(locationID)
                    Handler(Looper.getMainLooper()).post {
                        // Drops results whose location no longer matches the most recent
                        // loadGroups call.
                        if (this@NavViewModel.locationId == locationID) {
                            this@NavViewModel.groups.value = groups
                        }
                    }
                }
            }
        }
    }
}
