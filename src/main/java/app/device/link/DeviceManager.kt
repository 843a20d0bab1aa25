package app.device.link

/**
 * The device manager is the NetworkManager: it holds the connections to the user's devices.
 */
typealias DeviceManager = NetworkManager
