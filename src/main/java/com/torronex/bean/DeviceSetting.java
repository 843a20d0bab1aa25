/*
 * Per-device settings record mapped to the JSON keys device_id, enable_occ, enable_cloud and icon;
 * the Boolean flags stay null when their key is absent.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSetting extends Observable<Observer<DeviceSetting>> {
    public String id;

    @Expose
    @SerializedName("device_id")
    public String device_id;

    @Expose
    @SerializedName("enable_occ")
    public Boolean enableOCC;

    @Expose
    @SerializedName("enable_cloud")
    public Boolean enableCloud;

    @Expose
    @SerializedName("icon")
    public String icon;
}
