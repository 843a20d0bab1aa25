package session

/**
 * Told when the session ends, so the screen that holds the user can leave it.
 */
interface LogoutCallback {
    fun onLogout()
}
