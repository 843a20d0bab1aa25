package garvemex.progress

/** Events MeshDeviceViewModel sends to its screen: a device's status changed, or the phone's Wi-Fi can't be used. */
sealed class BlueFiProgressEvent {
    object Refresh : BlueFiProgressEvent()
    object ShowError : BlueFiProgressEvent()
}
