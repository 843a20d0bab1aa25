package app.devicemethod

/** The add-device method the user takes instead of EZ mode, from ChooseOtherAddDeviceMethodFragment. */
interface DeviceMethodListener {
    fun onBleMeshSelected()
    fun onManualSelected()
    fun onBluefiSelected()
}
