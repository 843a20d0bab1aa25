package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mesh network key; key is the 16 key bytes as hex.
 */
public class MeshNetKey implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("index")
    public int index;

    @SerializedName("key")
    public String key;

    public MeshNetKey(String name, int index, String key) {
        this.name = name;
        this.index = index;
        this.key = key;
    }
}
