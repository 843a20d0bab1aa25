/*
 * Country record with name, code and flag strings, mapped to JSON keys of the same names; the
 * numeric id has no @Expose.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nation extends Observable<Observer<Nation>> {
    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("flag")
    public String flag;
}
