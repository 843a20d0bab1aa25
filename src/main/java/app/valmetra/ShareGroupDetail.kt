/*
 * Gson model bundling a group's share record, group summary and device list; each part is null
 * when absent.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName
import com.torronex.bean.Device

class ShareGroupDetail {
    @SerializedName("sharinggroup_object")
    var sharingGroupObject:SharingGroupObject? = null
    @SerializedName("group")
    var group:GroupInfo2? = null
    @SerializedName("devices")
    var devices:List<Device>? = null

}
