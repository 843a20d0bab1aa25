/*
 * Saves a selected group or a mesh configuration through the inherited dispatcher. Each save runs
 * in viewModelScope and switches to Dispatchers.IO, so the caller returns at once, and no result
 * or error is reported back.
 */
package app.garvemex.connect

import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import com.torronex.bean.Group
import com.torronex.bean.bluetooth.MeshInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GarveMexConnectViewModel : BaseViewModel() {
    fun updateGroup(groupSelected: Group) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dispatcher.saveGroup(groupSelected)
            }
        }
    }
    fun updateMeshConfig(meshInfo: MeshInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dispatcher.saveMeshInfo(meshInfo)
            }
        }
    }
}
