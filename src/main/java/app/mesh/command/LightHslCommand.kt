/*
 * Builds the request for a BLE mesh hue-saturation-lightness light command as an object Gson can
 * serialize. A caller fills a DeviceInfo and an HslParams through their setters and attaches both
 * here. Gson then writes the private fields under their @SerializedName keys, nesting the two
 * objects under "device_info" and "device_ble_mesh_infor" beside the command name.
 */
package app.mesh.command

import com.google.gson.annotations.SerializedName

class LightHslCommand : BleMeshCommand() {
    @SerializedName("device_info")
    private var deviceInfo: DeviceInfo? = null

    @SerializedName("device_ble_mesh_infor")
    private var deviceBleMeshInfo: HslParams? = null

    /**
     * Has no setter, so every instance carries this same command name.
     */
    @SerializedName("command")
    private var command: String = "Cmdset_light_hsl_ble_mesh"

    fun setDeviceBleMeshInfo(deviceBleMeshInfo: HslParams?) {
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

    class HslParams {
        @SerializedName("ble_mesh_addr")
        private var bleMeshAddr: Int = 0

        @SerializedName("hue")
        private var hue: Int = 0

        @SerializedName("saturation")
        private var saturation: Int = 0

        @SerializedName("lightness")
        private var lightness: Int = 0

        fun setBleMeshAddr(bleMeshAddr: Int) {
            this.bleMeshAddr = bleMeshAddr
        }

        fun setHue(hue: Int) {
            this.hue = hue
        }

        fun setLightness(lightness: Int) {
            this.lightness = lightness
        }

        fun setSaturation(saturation: Int) {
            this.saturation = saturation
        }
    }
}
