/*
 * Stores a group: its name, image URI, default flag, mesh address and owning location, with clone
 * producing a detached copy.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.mesh.GsonHolder;

public class Group extends Observable<Observer<Group>>{
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("image_uri")
    public String imageUri;

    @Expose
    @SerializedName("is_default")
    public Boolean isDefault;

    @Expose
    @SerializedName("mesh_address")
    public int meshAddress;

    @Expose
    @SerializedName("location_id")
    public String locationID; // foreign key - Location

    @Expose(deserialize = false, serialize = false)
    public boolean isSelected;

    /**
     * Serializes this group with the shared Gson and parses the text back, so the copy shares no
     * references; fields that Gson skips return at their defaults. On any exception it returns
     * this same instance, so callers cannot assume they get a distinct object.
     */
    @Override
    public Group clone() {
        try {
            // Deep copy through a JSON round trip
            GsonHolder holder = GsonHolder.INSTANCE;
            return holder.getGson().fromJson(holder.getGson().toJson(this), Group.class);
        } catch (Exception e) {
            return this;
        }
    }
}
