/*
 * Holds profile screen state: the current user is read once from the base dispatcher to seed name
 * and email, and mobile and avatar stay empty strings.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import com.torronex.bean.User

class ProfileViewModel : BaseViewModel() {

    val user: User? = dispatcher.currentUser

    val nameData = MutableLiveData("")
    val emailData = MutableLiveData("")
    val mobileData = MutableLiveData("")
    val avatarData = MutableLiveData("")

    init {
        // With no current user, these become null rather than keeping their initial empty strings.
        nameData.value = user?.name
        emailData.value = user?.email
    }
}
