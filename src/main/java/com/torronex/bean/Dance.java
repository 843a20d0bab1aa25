/*
 * Carries one dance entry for Gson: a name, an icon string and average consumption rates for the
 * r, g, b, w, y and cy channels. The rates are boxed Float, so a missing key stays null rather
 * than 0. id has no @Expose, so a Gson that requires it skips the id.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dance extends Observable<Observer<Device>> {
    public String id;
    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("icon")
    public String icon;
    @Expose @SerializedName("average_r_consumption_rate")
    public Float averageRConsumptionRate;
    @Expose @SerializedName("average_g_consumption_rate")
    public Float averageGConsumptionRate;
    @Expose @SerializedName("average_b_consumption_rate")
    public Float averageBConsumptionRate;
    @Expose @SerializedName("average_w_consumption_rate")
    public Float averageWConsumptionRate;
    @Expose @SerializedName("average_y_consumption_rate")
    public Float averageYConsumptionRate;
    @Expose @SerializedName("average_cy_consumption_rate")
    public Float averageCYConsumptionRate;

}
