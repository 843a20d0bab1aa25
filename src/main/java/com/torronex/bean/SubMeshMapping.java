/*
 * Maps a device to a parent id; unlike the other beans it keeps no observers, and id lacks
 * @Expose.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMeshMapping {
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("parent_id")
    public String parentID;

    @Expose
    @SerializedName("device_id")
    public String deviceID;
}
