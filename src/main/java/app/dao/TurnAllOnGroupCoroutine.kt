/*
 * On the IO dispatcher, sends an on/off command built from userAppKey to the group, then runs
 * callback on that same background thread, then posts ServiceShutdownRunnable to the main looper.
 */
package app.dao

import android.os.Handler
import android.os.Looper
import com.torronex.bean.GroupWrapper
import app.mesh.command.OnOffCommand2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataManager.turnAllOnGroupCoroutine(
    on: Boolean?,
    group: GroupWrapper,
    callback: () -> Unit
){
    withContext(Dispatchers.IO) {
        // A null on throws here, before anything is sent or the callback runs.
        sendGroupMessageDefault(group, OnOffCommand2(userAppKey, on!!))
        callback()
        Handler(Looper.getMainLooper()).post(ServiceShutdownRunnable)
    }
}
