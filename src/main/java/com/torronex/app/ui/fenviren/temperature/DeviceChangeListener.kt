/*
 * Adapts each single device update into a refresh of a TemperatureFragment's picker.
 */
package com.torronex.app.ui.fenviren.temperature

import com.torronex.bean.Device

internal class DeviceChangeListener(
    private val fragment: TemperatureFragment
) : (Device) -> Unit {
    override fun invoke(device: Device) {
        TemperatureFragment.updateDevice(fragment, device)
    }
}
