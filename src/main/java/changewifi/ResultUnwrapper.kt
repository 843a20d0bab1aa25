package changewifi

/**
 * Where one light stands in a change of Wi-Fi: the new network's details sent to it, its answer on
 * that network, saved to the cloud (or not), or timed out.
 */
enum class ResultUnwrapper {
    SendWifiInfo,
    SendWifiInfoSuccess,
    SaveDeviceToCloudSuccess,
    SaveDeviceToCloudError,
    TimeOut
}
