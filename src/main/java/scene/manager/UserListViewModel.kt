/*
 * Supplies a fixed sample list of users.
 */
package scene.manager

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import app.base2.BaseViewModel
import com.torronex.bean.User

class UserListViewModel : BaseViewModel() {
    /**
     * Each read builds a new ObservableArrayList with the same four hard-coded users. Callers
     * therefore get separate lists, and changes made to one list do not show up through this
     * property.
     */
    val users: List<User>
        get() {
            val users: ObservableList<User> = ObservableArrayList()

            users.add(User().apply {
                this.firstName = "Robin"
                this.lastName = "Hale"

            })
            users.add(User().apply {
                this.firstName = "Sam"
                this.lastName = "Reed"

            })
            users.add(User().apply {
                this.firstName = "Sam"
                this.lastName = "Moss"

            })
            users.add(User().apply {
                this.firstName = "Sam"
                this.lastName = "Pike"

            })
            return users
        }
}
