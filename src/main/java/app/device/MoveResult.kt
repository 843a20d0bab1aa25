/*
 * Outcomes of a device move that MoveDeviceDialog handles: Warning names affected devices, Success
 * carries the result, and Idle closes the dialog.
 */
package app.device

sealed class MoveResult {
    class Warning(val listDeviceName: String) : MoveResult()
    class Success(val success: Boolean) : MoveResult()
    object Idle : MoveResult()
}
