/*
 * Increments the group index of the application's mesh info on the IO dispatcher and saves it
 * through DataManager. It throws NullPointerException if meshInfo is null.
 */
package garvemex.progress

import app.core.ApplicationHolder
import app.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun checkGroupMeshCoroutine(){

    withContext(Dispatchers.IO) {
        val meshInfo = ApplicationHolder
            .application.meshInfo!!
        meshInfo.increaseGroupIndex()
        DataManager.getInstance().saveMeshInfo(
            ApplicationHolder
                .application.meshInfo!!
        )

    }


}
