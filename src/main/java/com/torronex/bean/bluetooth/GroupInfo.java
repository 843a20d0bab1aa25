package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group of the mesh network; address is the group address as 4 hex digits (e.g. "C001").
 */
public class GroupInfo implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("parentAddress")
    public String parentAddress = "0000";
}
