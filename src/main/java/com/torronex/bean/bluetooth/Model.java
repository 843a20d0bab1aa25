package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A model of an element: modelId is 4 hex digits for SIG models and 8 for vendor models; bind
 * holds app key indexes, subscribe holds group addresses as 4 hex digits.
 */
public class Model implements Serializable {

    @SerializedName("modelId")
    public String modelId;

    @SerializedName("bind")
    public List<Integer> bind;

    @SerializedName("subscribe")
    public List<String> subscribe;

    @SerializedName("publish")
    public Publish publish;
}
