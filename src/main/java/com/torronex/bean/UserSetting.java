/*
 * User-level settings: an icon, a mesh configuration string, and notification switches for
 * features, promotions, effects, schedules and firmware. The Boolean switches stay null when their
 * key is absent.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSetting extends Observable<Observer<UserSetting>> {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("user_id")
    public String userID; // foreign key

    @SerializedName("mesh_configuration")
    public String meshConfiguration;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("notification_enable")
    public Boolean notificationEnable;

    @Expose
    @SerializedName("notification_enable_feature")
    public Boolean notificationEnableFeature;

    @Expose
    @SerializedName("notification_enable_promotion")
    public Boolean notificationEnablePromotion;

    @Expose
    @SerializedName("notification_enable_effect")
    public Boolean notificationEnableEffect;

    @Expose
    @SerializedName("notification_enable_schedule")
    public Boolean notificationEnableSchedule;

    @Expose
    @SerializedName("notification_enable_firmware")
    public Boolean notificationEnableFirmware;

    @Expose(deserialize = false, serialize = false)
    public String lang;
}
