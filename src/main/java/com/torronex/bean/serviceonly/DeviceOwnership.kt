package com.torronex.bean.serviceonly

/**
 * The ownership status the server gives for a device (DeviceOwnershipInfo.status): Free when no account
 * holds it, Owner when the asking account already has it, Added when another account has added it.
 */
enum class DeviceOwnership(val value: Int) {
    Free(0),
    Owner(1),
    Added(2);
}
