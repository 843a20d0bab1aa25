/*
 * Supplies a fixed list of four users, three of whom share a first name. The list is built anew on
 * each loadUsers call and is returned as an ObservableArrayList typed as a plain List.
 */
package app.anonymous

import androidx.databinding.ObservableArrayList
import app.base2.BaseViewModel
import com.torronex.bean.User

class AnonymousUserRepository : BaseViewModel() {

    fun loadUsers(): List<User> {
        val users = ObservableArrayList<User>()


        users.add(User().apply {
            firstName = "Jamie"
            lastName = "Rowe"
        })
        users.add(User().apply {
            firstName = "Alex"
            lastName = "Moss"
        })
        users.add(User().apply {
            firstName = "Alex"
            lastName = "Hale"
        })
        users.add(User().apply {
            firstName = "Alex"
            lastName = "Price"
        })

        return users
    }


}
