/*
 * Light-state update with the on/off flag under "on_status", false when absent.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class PowerStatusUpdate : BaseLightStateUpdate() {
    @SerializedName("on_status")
    var onStatus: Boolean = false
}
