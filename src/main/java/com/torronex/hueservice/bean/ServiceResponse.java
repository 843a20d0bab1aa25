package com.torronex.hueservice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every service reply that carries data.
 */
public class ServiceResponse<M> {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public M data;
}
