/*
 * Group summary mapped by Gson; isEnabled has no SerializedName, so its field name is used as the
 * JSON key.
 */
package app.valmetra

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupInfo2{
    @SerializedName("id")
    var id:String? = null
    @SerializedName("name")
    @Expose
    var name:String? = null
    var isEnabled: Boolean = false
    @SerializedName("location_id")
    @Expose
    var location_id:String? = null
}
