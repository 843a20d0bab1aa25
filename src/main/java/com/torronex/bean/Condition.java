/*
 * Holds one schedule condition as plain strings for Gson: a value, left and right sides and an
 * operator name, which stays DatetimeEquals when the JSON omits it.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Condition {
    @Expose @SerializedName("schedule_id")
    public String schedule_id;
    @Expose @SerializedName("description")
    public String description;
    @Expose @SerializedName("value")
    public String value;
    @Expose @SerializedName("left_side")
    public String left_side;
    @Expose @SerializedName("right_side")
    public String right_side;
    @Expose @SerializedName("operator")
    public String operator = "DatetimeEquals";
    @Expose @SerializedName("extra_properties")
    public String extra_properties;
}
