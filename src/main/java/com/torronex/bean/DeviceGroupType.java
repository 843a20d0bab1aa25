/*
 * Names a device group type with an icon URI read from image_uri and its DeviceType list; id and
 * deviceTypes lack @Expose, so a Gson requiring it skips them.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceGroupType extends Observable<Observer<DeviceGroupType>> {
    public String id;
    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("image_uri")
    public String icon;
    @SerializedName("device_types")
    public List<DeviceType> deviceTypes;
}
