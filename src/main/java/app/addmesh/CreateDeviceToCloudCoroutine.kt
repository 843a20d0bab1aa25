/*
 * Appends the update's node to the application's mesh info and saves it through the view model's
 * dispatcher, all on the IO dispatcher. If there is no mesh info, nothing is stored.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import app.core.ApplicationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createDeviceToCloudCoroutine(update: DeviceUpdate, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        val meshInfo = ApplicationHolder.application.meshInfo
        if (meshInfo != null) {
            // An empty list is also replaced, which leaves its contents unchanged.
            if (meshInfo.nodes == null || meshInfo.nodes.isEmpty()) {
                meshInfo.nodes = ArrayList()
            }
            meshInfo.nodes?.add(update.nodeInfo)
            viewModel.dispatcher.saveMeshInfo(meshInfo)
        }
    }
}
