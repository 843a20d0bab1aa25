/*
 * Repeat option with a name and a description read from JSON; the numeric id has no @Expose.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepeatType extends Observable<Observer<RepeatType>> {
    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("description")
    public String description;
}
