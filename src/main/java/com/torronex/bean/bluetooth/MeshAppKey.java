package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mesh application key bound to the net key boundNetKey; key is the 16 key bytes as hex.
 */
public class MeshAppKey implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("index")
    public int index;

    @SerializedName("key")
    public String key;

    @SerializedName("boundNetKey")
    public int boundNetKey;

    public MeshAppKey(String name, int index, String key, int boundNetKey) {
        this.name = name;
        this.index = index;
        this.key = key;
        this.boundNetKey = boundNetKey;
    }
}
