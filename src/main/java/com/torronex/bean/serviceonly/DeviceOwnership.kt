package com.torronex.bean.serviceonly

/**
 * The ownership status of DeviceOwnershipInfo: the device is free (None), already this account's
 * (Owner), or added to another account (Added).
 */
enum class DeviceOwnership(val value: Int) {
    None(0),
    Owner(1),
    Added(2),
}
