/*
 * Share record with the same JSON keys as ShareGroupFullInfo except the nested group; enableShare
 * reads false when the key is missing.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class SharingGroupObject{
    @SerializedName("id")
    var id: String? = null
    @SerializedName("owner")
    var owner: String? = null
    @SerializedName("sharinguser_id")
    var sharingUserId: String? = null
    @SerializedName("group_id")
    var groupId: String? = null
    @SerializedName("enable_share")
    var enableShare: Boolean = false
    @SerializedName("expired_time")
    var expiredTime: String? = null
}
