/*
 * Light-state update carrying an HSV color as raw bytes under "hsv_color".
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class HsvColorUpdate : BaseLightStateUpdate(){
    @SerializedName("hsv_color")
    var hsvColor: ByteArray? = null
}
