/*
 * Location states: idle, an enabled flag, or a selected location ID.
 */
package app.location

sealed class LocationStatus {

    object Idle : LocationStatus()
    class Enabled(val enabled: Boolean) : LocationStatus()
    class Selected(private val locationID: String) : LocationStatus()
}
