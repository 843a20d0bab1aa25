/*
 * Loads every group from dispatcher on an IO coroutine tied to the ViewModel's lifetime and
 * publishes the list through groups for observers.
 */
package app.cyvonex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CyvoNexViewModel : BaseViewModel() {
    val groups = MutableLiveData<List<Group>>()

    fun loadGroups() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val groupsInDb = dispatcher.getAllGroups()
                val h = Handler(Looper.getMainLooper())
                // MutableLiveData.value may only be set on the main thread, so the IO result is
                // posted through a main-looper Handler.
                h.post {
                    groups.value = groupsInDb
                }
            }
        }
    }
}
