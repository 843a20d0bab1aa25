/*
 * Builds the request for a BLE mesh lightness command as an object Gson can serialize. A caller
 * fills a DeviceInfo and a LightnessParams through their setters and attaches both here. Gson
 * writes the private fields under their @SerializedName keys next to the fixed command name.
 */
package app.mesh.command

import com.google.gson.annotations.SerializedName

class LightnessCommand : BleMeshCommand() {
    @SerializedName("device_info")
    private var deviceInfo: DeviceInfo? = null

    @SerializedName("device_ble_mesh_infor")
    private var deviceBleMeshInfo: LightnessParams? = null

    /**
     * No setter exists, so each instance serializes with this command name.
     */
    @SerializedName("command")
    private var command: String = "Cmdset_lightness_ble_mesh"

    fun setDeviceBleMeshInfo(deviceBleMeshInfo: LightnessParams?) {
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

    class LightnessParams {
        @SerializedName("ble_mesh_addr")
        private var bleMeshAddr: Int = 0

        @SerializedName("lightness")
        private var lightness: Int = 0

        fun setBleMeshAddr(bleMeshAddr: Int) {
            this.bleMeshAddr = bleMeshAddr
        }

        fun setLightness(lightness: Int) {
            this.lightness = lightness
        }
    }
}
