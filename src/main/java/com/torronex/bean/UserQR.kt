/*
 * Builds a sharing payload from a User. It copies the user's id and name, leaves appKey at 0 and
 * enables sharing.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserQR(user: User) {
    @SerializedName("guest")
    var id: String? = null

    @SerializedName("guest_name")
    @Expose
    var name: String? = null

    /**
     * The constructor never sets appKey, so it stays 0 until assigned.
     */
    @SerializedName("shared_appkey")
    var appKey:Long=0;

    @SerializedName("enable_share")
    var enableShare:Boolean=true;

    init {
        this.enableShare=true;
        id = user.id
        name = user.name
    }
}
