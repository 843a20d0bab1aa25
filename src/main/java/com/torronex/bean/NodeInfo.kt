/*
 * Holds one mesh node's state as a Gson-mapped, Java-serializable record: addresses, keys,
 * features, composition data, online state and per-element data. Most fields are plain mutable
 * properties with defaults that Gson overwrites when the key is present. getTargetEleAdr walks the
 * composition data's elements in order to find the element address that carries a given model.
 * isOffline is derived from onlineState.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName
import com.torronex.bean.bluetooth.Element
import com.torronex.bean.bluetooth.OnlineState
import com.torronex.bean.bluetooth.PublishModel
import com.telink.ble.mesh.entity.CompositionData

import java.io.Serializable

class NodeInfo : Serializable {
    @SerializedName("temp")
    var temp = 0

    @SerializedName("publishModel")
    var publishModel: PublishModel? = null

    @SerializedName("security")
    var security: String? = null

    @SerializedName("netKeys")
    var netKeys: MutableList<NodeKey>? = null

    @SerializedName("configComplete")
    var configComplete = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cid")
    var cid: String? = null

    @SerializedName("pid")
    var pid: String? = null

    @SerializedName("vid")
    var vid: String? = null

    @SerializedName("crpl")
    var crpl: String? = null

    @SerializedName(value = "features")
    var features: Features? = null

    @SerializedName("appKeys")
    var appKeys: MutableList<NodeKey>? = null

    @SerializedName("meshAddress")
    var meshAddress = 0

    @SerializedName("macAddress")
    var macAddress: String? = null

    @SerializedName("deviceUUID")
    var deviceUUID: String? = null

    @SerializedName("deviceKey")
    var deviceKey: String? = null

    @SerializedName("elementCnt")
    var elementCnt = 0

    @SerializedName("bound")
    var bound = false

    @SerializedName("compositionData")
    var compositionData: CompositionData? = null

    /**
     * Starts as OFFLINE, so a newly built node reads as offline until the state is set.
     */
    @SerializedName("onlineState")
    var onlineState = OnlineState.OFFLINE

    /**
     * subList and netKeyIndexes default to empty lists rather than null.
     */
    @SerializedName("subList")
    var subList: List<Int> = ArrayList()

    @SerializedName("netKeyIndexes")
    var netKeyIndexes: List<Int> = ArrayList()

    @SerializedName("lum")
    var lum = 100

    @SerializedName("elements")
    var elements: MutableList<Element> = ArrayList()

    @SerializedName("defaultTTL")
    var defaultTTL = 10

    // Address of the element that holds the given model, or -1 if none does.
    fun getTargetEleAdr(modelId: Int): Int {
        // Without composition data the element layout is unknown, so no address can be derived.
        if (compositionData == null) {
            return -1
        }

        // Element addresses are consecutive from the primary meshAddress: with meshAddress 16, the
        // third element is at 18.
        var address = meshAddress

        for (e in compositionData!!.elements) {
            // Within each element, SIG models are checked before vendor models, and the first
            // match in element order wins.
            e.sigModels?.forEach {
                if (it == modelId) {
                    return address
                }
            }

            e.vendorModels?.forEach {
                if (it == modelId) {
                    return address
                }
            }
            // Advance once per element, whether or not it lists any models, so each element keeps
            // its own address.
            address += 1
        }
        return -1
    }

    /**
     * True only while onlineState is exactly OFFLINE.
     */
    val isOffline: Boolean
        get() = onlineState == OnlineState.OFFLINE

}
