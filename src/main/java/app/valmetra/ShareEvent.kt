/*
 * Closed set of outcomes that the edit-share sheet handles in onEvent.
 */
package app.valmetra

sealed class ShareEvent {
    object Deleted : ShareEvent()
    object DeleteRetry : ShareEvent()
    object Completed : ShareEvent()
    object Failed : ShareEvent()
    object Dismissed : ShareEvent()
}
