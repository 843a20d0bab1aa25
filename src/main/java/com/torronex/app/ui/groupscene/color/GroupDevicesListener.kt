package com.torronex.app.ui.groupscene.color

import com.torronex.bean.Device

internal class GroupDevicesListener(
    private val fragment: ColorFragment
) : (List<Device>) -> Unit {

    override fun invoke(devices: List<Device>) {
        // With no devices, the picker shows off at zero brightness.
        if (devices.isEmpty()) {
            fragment.binding.colorPicker.setPowerOnColorPicker(false)
            fragment.binding.colorPicker.setBrightness(0f)
        }
        else {
            val cp = fragment.binding.colorPicker
            // the picker is on if any light is on, and follows the brightest light
            val anyOn = devices.any { it.isOnStatus }
            cp.setPowerOnColorPicker(anyOn)
            // maxOf would throw on an empty list; the branch above rules that out. For example,
            // brightness 51 and 204 give vMax = 204 / 255 = 0.8.
            val vMax = devices.maxOf { it.brightness / 255f }
            cp.setV(vMax)
        }
    }
}
