/*
 * Builds the request for a BLE mesh on/off command as an object Gson can serialize. DeviceInfo and
 * OnOffParams are filled through their setters and attached here. Gson writes them under their
 * @SerializedName keys together with the fixed command name.
 */
package app.mesh.command

import com.google.gson.annotations.SerializedName

class OnOffCommand : BleMeshCommand() {
    @SerializedName("device_info")
    private var deviceInfo: DeviceInfo? = null

    @SerializedName("device_ble_mesh_infor")
    private var deviceBleMeshInfo: OnOffParams? = null

    /**
     * Fixed with no setter, so every instance serializes with this command name.
     */
    @SerializedName("command")
    private var command: String = "Cmdset_onoff_ble_mesh"

    fun setDeviceBleMeshInfo(deviceBleMeshInfo: OnOffParams?) {
        this.deviceBleMeshInfo = deviceBleMeshInfo
    }

    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    class DeviceInfo {
        @SerializedName("appkey")
        private var appKey: IntArray? = null

        @SerializedName("device_id")
        private var deviceId: IntArray? = null

        fun setAppKey(appKey: IntArray?) {
            this.appKey = appKey
        }

        fun setDeviceId(deviceId: IntArray?) {
            this.deviceId = deviceId
        }
    }

    class OnOffParams {
        @SerializedName("ble_mesh_addr")
        private var bleMeshAddr: Int = 0

        /**
         * Any Int is accepted because the setter checks no range, and the default is 0.
         */
        @SerializedName("state")
        private var state: Int = 0

        fun setBleMeshAddr(bleMeshAddr: Int) {
            this.bleMeshAddr = bleMeshAddr
        }

        fun setState(state: Int) {
            this.state = state
        }
    }
}
