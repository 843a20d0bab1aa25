/*
 * Gathers in one object the lists of actions, dances, device types, logs, schedules, settings,
 * devices, effects, locations and sharing users, plus the user's settings, each bound by Gson to
 * the JSON key in its @SerializedName. The keys mix capitalised and snake-case styles, so each
 * must match the JSON exactly. A list stays null when its key is absent, so readers check before
 * iterating.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torronex.bean.serviceonly.EffectBody;
import com.torronex.bean.serviceonly.LocationInfoBody;

import java.util.List;

public class AllInfo {
    @Expose @SerializedName("Action")
    public List<Action> actions;
    @Expose @SerializedName("Dance")
    public List<Dance> dances;
    @Expose @SerializedName("device_group_types")
    public List<DeviceGroupType> deviceGroupTypes;
    @Expose @SerializedName("DeviceLog")
    public List<DeviceLog> deviceLogs;
    @Expose @SerializedName("DeviceScheduleStep")
    public List<DeviceScheduleStep> deviceScheduleSteps;
    @Expose @SerializedName("DeviceSchedule")
    public List<DeviceSchedule> deviceSchedules;
    @Expose @SerializedName("DeviceSetting")
    public List<DeviceSetting> deviceSettings;
    @Expose @SerializedName("devices")
    public List<Device> devices;
    @Expose @SerializedName("effects")
    public List<EffectBody> effects;
    @Expose @SerializedName("GroupSetting")
    public List<GroupSetting> groupSettings;
    @Expose @SerializedName("locations")
    public List<LocationInfoBody> locations;
    /**
     * The "schedules" key fills groupSchedules; per-device schedules come from "DeviceSchedule".
     */
    @Expose @SerializedName("schedules")
    public List<Schedule> groupSchedules;
    @Expose @SerializedName("SharingUser")
    public List<Anonymous> sharingUser;
    @Expose @SerializedName("setting")
    public UserSetting userSetting;
}
