/*
 * Gson model of a user that groups are shared with. The view model sends share invites to the
 * guest value as the client id, and uses an empty id when guest is null.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class SharingUser{
    @SerializedName("email")
    var email:String? = null
    @SerializedName("avatar")
    var avatar:String? = null
    @SerializedName("guest_name")
    var guestName:String? = null
    @SerializedName("id")
    var id:String? = null
    @SerializedName("shared_appkey")
    var sharedAppkey: String? = null
    @SerializedName("enable_share")
    var enableShare:Boolean = false
    @SerializedName("owner")
    var owner:String? = null
    @SerializedName("guest")
    var guest: String? = null
}
