package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A provisioner of the mesh network with the unicast, group and scene ranges allocated to it.
 */
public class Provisioner implements Serializable {

    @SerializedName("provisionerName")
    public String provisionerName;

    @SerializedName("UUID")
    public String uuid;

    @SerializedName("allocatedUnicastRange")
    public List<AddressRange> allocatedUnicastRange;

    @SerializedName("allocatedGroupRange")
    public List<AddressRange> allocatedGroupRange;

    @SerializedName("allocatedSceneRange")
    public List<SceneRange> allocatedSceneRange;

    /**
     * An address range with both ends as 4 hex digits.
     */
    public static class AddressRange implements Serializable {
        @SerializedName("lowAddress")
        public String lowAddress;

        @SerializedName("highAddress")
        public String highAddress;
    }

    /**
     * A scene number range with both ends as 4 hex digits.
     */
    public static class SceneRange implements Serializable {
        @SerializedName("firstScene")
        public String firstScene;

        @SerializedName("lastScene")
        public String lastScene;
    }
}
