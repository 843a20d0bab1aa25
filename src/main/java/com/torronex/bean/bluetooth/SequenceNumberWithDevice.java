/*
 * Gson maps the JSON keys deviceID and sequenceNumber onto private fields through the annotations,
 * so renaming the fields leaves the stored format unchanged.
 */
package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The last mesh sequence number used by one phone (by its Android id).
 */
public class SequenceNumberWithDevice implements Serializable {

    @SerializedName("deviceID")
    private String deviceID;

    /**
     * A primitive int, so a missing key deserializes to 0.
     */
    @SerializedName("sequenceNumber")
    private int sequenceNumber;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
