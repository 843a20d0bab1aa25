/*
 * Request body linking a sharing user to a group; unlike the response models, enableShare defaults
 * to true.
 */
package app.valmetra

import com.google.gson.annotations.SerializedName

class SharingUserRequest (
    @SerializedName("sharinguser_id")
    var sharingUserId: String? = null,
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("enable_share")
    var enableShare: Boolean = true,
    @SerializedName("expired_time")
    var expiredTime: String? = null,
)
