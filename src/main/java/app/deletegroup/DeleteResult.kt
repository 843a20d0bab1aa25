package app.deletegroup

/**
 * Deletion outcome: finished, or connection lost with device names.
 */
sealed class DeleteResult {
    object Completed : DeleteResult()
    class ConnectionLost(val listDeviceName: String) : DeleteResult()
}
