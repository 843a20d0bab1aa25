/*
 * Declares four callbacks without arguments, for adding, refreshing, retrying and deleting
 * devices.
 */
package devices

interface DeviceCallback {
    fun onAddDevice()
    fun onRefresh()
    fun onRetry()
    fun onDeleteDevice()
}
