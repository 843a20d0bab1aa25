package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Retransmission: how many times, and the interval between them in milliseconds.
 */
public class Transmit implements Serializable {

    @SerializedName("count")
    public int count;

    @SerializedName("interval")
    public int interval;

    public Transmit(int count, int interval) {
        this.count = count;
        this.interval = interval;
    }
}
