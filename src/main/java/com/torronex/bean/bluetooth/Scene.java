package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A scene of the mesh network: its number (4 hex digits) and the addresses of the nodes in it.
 */
public class Scene implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("number")
    public String number;

    @SerializedName("addresses")
    public List<String> addresses = new ArrayList<>();
}
