package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Publish period as a number of steps and a step resolution.
 */
public class PublishPeriod implements Serializable {

    @SerializedName("numberOfSteps")
    public byte numberOfSteps;

    @SerializedName("resolution")
    public byte resolution;
}
