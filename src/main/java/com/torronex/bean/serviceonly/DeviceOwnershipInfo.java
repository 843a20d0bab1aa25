package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

/**
 * The service's answer to a device status lookup: who the device belongs to, compared by its
 * callers with the DeviceOwnership values.
 */
public class DeviceOwnershipInfo {
    @SerializedName("status")
    public int status;
}
