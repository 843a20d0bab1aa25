/*
 * Events the navigation view model emits: a text message, or idle.
 */
package nav2

sealed class NavEvent {
    class ShowMessage(val message: String) : NavEvent()
    object Idle : NavEvent()
}
