/*
 * Builds the request for a BLE mesh command that carries both a lightness and a temp_lightness
 * value, as an object Gson can serialize. DeviceInfo and TempLightnessParams are filled through
 * their setters and attached here. Gson writes each private field under its @SerializedName key
 * beside the fixed command name.
 */
package app.mesh.command

import com.google.gson.annotations.SerializedName

class TempLightnessCommand : BleMeshCommand() {
    @SerializedName("device_info")
    private var deviceInfo: DeviceInfo? = null

    @SerializedName("device_ble_mesh_infor")
    private var deviceBleMeshInfo: TempLightnessParams? = null

    /**
     * Has no setter, so every instance serializes with this command name.
     */
    @SerializedName("command")
    private var command: String = "Cmdset_temp_lightness_ble_mesh"

    fun setDeviceBleMeshInfo(deviceBleMeshInfo: TempLightnessParams?) {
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

    class TempLightnessParams {
        @SerializedName("ble_mesh_addr")
        private var bleMeshAddr: Int = 0

        @SerializedName("lightness")
        private var lightness: Int = 0

        /**
         * Written under its own key beside lightness. Both start at 0 and have separate setters,
         * so setting one leaves the other unchanged.
         */
        @SerializedName("temp_lightness")
        private var tempLightness: Int = 0

        fun setBleMeshAddr(bleMeshAddr: Int) {
            this.bleMeshAddr = bleMeshAddr
        }

        fun setLightness(lightness: Int) {
            this.lightness = lightness
        }

        fun setTempLightness(tempLightness: Int) {
            this.tempLightness = tempLightness
        }
    }
}
