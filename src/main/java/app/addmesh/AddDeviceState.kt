/*
 * Sealed add-device states: started, finished, or failed carrying an integer value.
 */
package app.addmesh

sealed class AddDeviceState {
    object Started: AddDeviceState()
    object Finished: AddDeviceState()
    class Failed(val value:Int): AddDeviceState()
}
