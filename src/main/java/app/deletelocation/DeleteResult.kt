/*
 * Possible outcomes of a location delete, delivered to DeleteLocationDialog.onEvent.
 */
package app.deletelocation

sealed class DeleteResult {
    object RetryNeeded : DeleteResult()
    class ConnectionLost(val listDeviceName: String) : DeleteResult()
    class DeleteSuccess(val success: Boolean) : DeleteResult()
    object DefaultNotFound : DeleteResult()
}
