/*
 * Describes one device schedule for Gson: a name, a device id read from the key device, a repeat
 * type id and an enable flag that stays null when its key is missing.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSchedule extends Observable<Observer<DeviceSchedule>> {
    public String id;
    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("device")
    public String deviceID;
    @Expose @SerializedName("repeat_type_id")
    public long repeatTypeID;
    @Expose @SerializedName("enable")
    public Boolean enable;
}
