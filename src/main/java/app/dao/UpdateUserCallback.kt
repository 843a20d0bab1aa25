/*
 * Copies the profile fields returned by the service into the local user, saves that user, and
 * records the outcome in a shared holder.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class UpdateUserCallback(
    private val user: User,
    private val holder: Ref.BooleanRef,
) : HueApiClient.Callback<User?> {
    override fun onSuccess(updatedUser: User?) {
        // A null result leaves both the user and the holder unchanged.
        if (updatedUser != null) {
            // Only the names, avatar URL and phone are copied; other fields keep their local
            // values.
            user.firstName = updatedUser.firstName
            user.lastName = updatedUser.lastName
            user.avatarUrl = updatedUser.avatarUrl
            user.phone = updatedUser.phone
            AppDatabase.getDatabase()
                .userDao()
                .update(user)
            holder.element = true
        }
    }

    override fun onError(type: ServiceErrorType, string: String?) {
        holder.element = false
    }

}
