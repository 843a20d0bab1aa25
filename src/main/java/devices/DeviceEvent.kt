/*
 * Defines the two singleton events, Idle and Loading, that DeviceListViewModel sends.
 */
package devices

sealed class DeviceEvent {
    object Idle : DeviceEvent()
    object Loading : DeviceEvent()
}
