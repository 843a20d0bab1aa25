/*
 * Builds the request body for adding a device. It is a Device that also serialises a nested
 * firmware_version object with major, minor and patch fields. fromDevice copies a device into this
 * type and then attaches the version only when at least one part is set.
 */
package com.torronex.bean.serviceonly

import app.mesh.GsonHolder
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Device

class AddDeviceBody : Device() {
    @SerializedName("firmware_version")
    private var firmwareVersion: FirmwareVersion? = null

    class FirmwareVersion {
        @SerializedName("major_version")
        private var majorVersion: Int? = null

        @SerializedName("minor_version")
        private var minorVersion: Int? = null

        @SerializedName("patch_version")
        private var patchVersion: Int? = null
        fun setMajorVersion(majorVersion: Int?) {
            this.majorVersion = majorVersion
        }

        fun setMinorVersion(minorVersion: Int?) {
            this.minorVersion = minorVersion
        }

        fun setPatchVersion(patchVersion: Int?) {
            this.patchVersion = patchVersion
        }
    }

    fun setFirmwareVersion(firmwareVersion: FirmwareVersion?) {
        this.firmwareVersion = firmwareVersion
    }

    companion object {
        fun fromDevice(device: Device): AddDeviceBody {
            // A Gson round trip copies every field Gson handles from the plain Device into the
            // subclass without a hand-written copy.
            val body = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(device), AddDeviceBody::class.java)
            // Example: versions 0.0.0 leave firmware_version unset, while 1.0.0 sends major 1,
            // minor 0 and patch 0.
            if (device.minorVersion > 0 || device.majorVersion > 0 || device.patchVersion > 0) {
                val version = FirmwareVersion()
                version.setMajorVersion(device.majorVersion)
                version.setPatchVersion(device.patchVersion)
                version.setMinorVersion(device.minorVersion)
                body.setFirmwareVersion(version)
            }
            return body
        }
    }
}
