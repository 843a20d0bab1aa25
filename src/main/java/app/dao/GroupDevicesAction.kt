/*
 * Sorts devices into a two-level map keyed by the group id and then the location id from
 * getGroupLocationIds. It then sends one replaceDevices request per pair, and SaveDevicesCallback
 * stores each reply locally. Null ids are usable keys because HashMap accepts null.
 */
package app.dao

import com.torronex.bean.Device
import app.api.HueApiClient

class GroupDevicesAction(
    private val devices: List<Device>,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        // 分组云端设备
        val grouped = HashMap<String?, HashMap<String?, ArrayList<Device>>>()
        // Example: A and B in (g1, l1) and C in (g1, l2) give two requests, [A, B] and [C]; an
        // empty list sends nothing.
        for (device in devices) {
            val (groupId, locationId) = dataManager.getGroupLocationIds(device)
            if (grouped.keys.contains(groupId)) {
                val group = grouped[groupId]!!
                if (group.keys.contains(locationId)) {
                    val devicesList = group[locationId]!!
                    devicesList.add(device)
                } else {
                    val deviceList = arrayListOf(device)
                    grouped[groupId]!![locationId] = deviceList
                }
            } else {
                grouped[groupId] = HashMap()
                val deviceList = arrayListOf(device)
                grouped[groupId]!![locationId] = deviceList
            }
        }
        for (groupId in grouped.keys) {
            val group = grouped[groupId]!!
            for (locationId in group.keys) {
                // Each request needs a non-null user. Requests go out in HashMap iteration order,
                // which follows no fixed sequence.
                HueApiClient.getInstance().replaceDevices(
                    dataManager.user!!,
                    grouped[groupId]!![locationId],
                    SaveDevicesCallback()
                )
            }
        }
    }
}
