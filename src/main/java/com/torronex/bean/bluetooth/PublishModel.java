package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The publication a node was configured with: which model publishes to which address, with TTL,
 * period in milliseconds, credentials flag and retransmission count and interval steps.
 */
public class PublishModel implements Serializable {

    @SerializedName("elementAddress")
    public int elementAddress;

    @SerializedName("modelId")
    public int modelId;

    @SerializedName("address")
    public int address;

    @SerializedName("period")
    public long period;

    @SerializedName("ttl")
    public int ttl;

    @SerializedName("credential")
    public int credential;

    @SerializedName("transmitCount")
    public int transmitCount;

    @SerializedName("transmitInterval")
    public int transmitInterval;
}
