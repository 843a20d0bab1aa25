package com.torronex.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A net key or app key held by a node, by key index.
 */
class NodeKey(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("updated")
    var updated: Boolean = false
) : Serializable
