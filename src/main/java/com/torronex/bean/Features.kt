package com.torronex.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Node features in the mesh configuration database: 1 = enabled, 2 = not supported
 * (see MeshProvisioner, which maps each composition-data feature bit to one of these).
 */
class Features(
    @SerializedName("relay")
    var relay: Int = 2,
    @SerializedName("proxy")
    var proxy: Int = 2,
    @SerializedName("friend")
    var friend: Int = 2,
    @SerializedName("lowPower")
    var lowPower: Int = 2
) : Serializable
