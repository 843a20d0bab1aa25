/*
 * Holds one int version each for device types, device group types, repeat types, default effects
 * and nations, all read from JSON under snake_case keys.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version extends Observable<Observer<Version>> {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("device_type_ver")
    public int deviceTypeVer;

    @Expose
    @SerializedName("device_group_type_ver")
    public int deviceGroupTypeVer;

    @Expose
    @SerializedName("repeat_type_ver")
    public int repeatTypeVer;

    @Expose
    @SerializedName("default_effect_ver")
    public int defaultEffectVer;

    @Expose
    @SerializedName("nation_ver")
    public int nationVer;
}
