package com.torronex.hueservice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a service reply without data; only its status code is read.
 */
public class ServiceVoidResponse {
    @SerializedName("success")
    public boolean success;
}
