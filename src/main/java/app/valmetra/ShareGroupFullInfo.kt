/*
 * Share record linking an owner, a sharing user and a group, with the group summary embedded; the
 * adapter shows the group name and enableShare.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class ShareGroupFullInfo{
    @SerializedName("id")
    var id: String? = null
    @SerializedName("owner")
    var owner: String? = null
    @SerializedName("sharinguser_id")
    var sharingUserId: String? = null
    @SerializedName("group_id")
    var groupId: String? = null
    @SerializedName("enable_share")
    var enableShare:Boolean = false
    @SerializedName("expired_time")
    var expiredTime:String? = null
    @SerializedName("group")
    var group: GroupInfo2? = null
}
