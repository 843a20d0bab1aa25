/*
 * Named location with a default flag; id has no @Expose, so a Gson instance that requires the
 * annotation skips it.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location extends Observable<Observer<Location>> {
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("is_default")
    public Boolean isDefault;
}
