/*
 * Exposes the current user's name and email as LiveData, copied once at construction; a null user
 * replaces both empty defaults with null.
 */
package profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import com.torronex.bean.User

class ProfileViewModel: BaseViewModel() {

    val name = MutableLiveData<String>("")
    val email = MutableLiveData<String>("")
    val enabled = MutableLiveData<Boolean>(false)
    val user: User? = dispatcher.currentUser

    init {
        name.value = user?.name
        email.value = user?.email
    }

}
