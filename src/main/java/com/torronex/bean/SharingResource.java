/*
 * Sharing record that ties an anonymous user id to a numeric device id, with an enable_share flag;
 * all four fields carry @Expose.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharingResource extends Observable<Observer<SharingResource>> {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("anonymous_user_id")
    public String anonymousUserID;

    @Expose
    @SerializedName("device_id")
    public long deviceID;

    @Expose
    @SerializedName("enable_share")
    public Boolean enableShare;
}
