package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Publication settings of a model: address as 4 hex digits, the app key index, TTL, period,
 * friendship credentials flag and retransmission.
 */
public class Publish implements Serializable {

    @SerializedName("address")
    public String address;

    @SerializedName("index")
    public int index;

    @SerializedName("ttl")
    public int ttl;

    @SerializedName("period")
    public PublishPeriod period;

    @SerializedName("credentials")
    public int credentials;

    @SerializedName("retransmit")
    public Transmit retransmit;
}
