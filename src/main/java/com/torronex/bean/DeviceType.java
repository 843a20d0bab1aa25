/*
 * Describes a device type as read from JSON: its name, a power consumption value and a has-LED
 * flag for each of the r, g, b, y, w and cy channels, and the id of its device group type. The
 * boxed Float and Boolean fields stay null when their key is missing.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceType extends Observable<Observer<DeviceType>> {
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("r_power_consumption")
    public Float rPowerConsumption;

    @Expose
    @SerializedName("g_power_consumption")
    public Float gPowerConsumption;

    @Expose
    @SerializedName("b_power_consumption")
    public Float bPowerConsumption;

    @Expose
    @SerializedName("y_power_consumption")
    public Float yPowerConsumption;

    @Expose
    @SerializedName("w_power_consumption")
    public Float wPowerConsumption;

    @Expose
    @SerializedName("cy_power_consumption")
    public Float cyPowerConsumption;

    @SerializedName("manufacturer_name")
    public String manufacturerName;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("type_number")
    public long typeNumber;

    @Expose
    @SerializedName("has_r_led")
    public Boolean hasRLed;

    @Expose
    @SerializedName("has_g_led")
    public Boolean hasGLed;

    @Expose
    @SerializedName("has_b_led")
    public Boolean hasBLed;

    @Expose
    @SerializedName("has_y_led")
    public Boolean hasYLed;

    @Expose
    @SerializedName("has_w_led")
    public Boolean hasWLed;

    @Expose
    @SerializedName("has_cy_led")
    public Boolean hasCYLed;

    @Expose
    @SerializedName("device_group_type_id")
    public String deviceGroupTypeID;
}
