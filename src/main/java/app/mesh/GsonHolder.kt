/*
 * Holds one shared Gson instance that writes and reads Date values through DateSyncJsonSerializer.
 */
package app.mesh

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torronex.app.utils.DateSyncJsonSerializer
import java.util.Date

object GsonHolder {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateSyncJsonSerializer)
        .create()
}
