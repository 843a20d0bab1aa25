package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An element of a node in the mesh configuration database; location is 4 hex digits.
 */
public class Element implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("index")
    public int index;

    @SerializedName("location")
    public String location;

    @SerializedName("models")
    public List<Model> models;
}
