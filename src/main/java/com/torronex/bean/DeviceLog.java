/*
 * Records one device log entry for Gson: a time, the device, action, effect and dance it refers
 * to, an average power figure and per-channel r, g, b, w, y and cy values. All values except time
 * and actionID are boxed, so missing keys stay null. id lacks @Expose.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLog extends Observable<Observer<DeviceLog>> {
    public String id;
    @Expose @SerializedName("time")
    public long time;
    @Expose @SerializedName("device_id")
    public Integer deviceID;
    @Expose @SerializedName("action_id")
    public String actionID;
    @Expose @SerializedName("effect_id")
    public Integer effectID;
    @Expose @SerializedName("dance_id")
    public Integer danceID;
    @Expose @SerializedName("effect_average_power_consumption")
    public Float effectAveragePowerConsumption;
    @Expose @SerializedName("r")
    public Integer r;
    @Expose @SerializedName("g")
    public Integer g;
    @Expose @SerializedName("b")
    public Integer b;
    @Expose @SerializedName("w")
    public Integer w;
    @Expose @SerializedName("y")
    public Integer y;
    @Expose @SerializedName("cy")
    public Integer cy;
}
