package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;
import com.torronex.bean.Group;
import com.torronex.bean.Location;

import java.util.List;

/**
 * A location created together with its groups in one request.
 */
public class LocationInfoBody extends Location {
    @SerializedName("groups")
    public List<Group> groups;
}
