/*
 * Light-state update whose Kelvin temperature travels as raw bytes under "ktemp".
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class KelvinTempUpdate : BaseLightStateUpdate() {
    @SerializedName("ktemp")
    var kelvinTemp: ByteArray? = null
}
