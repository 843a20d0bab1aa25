/*
 * Holds a main user id, an anonymous user id and a sharing flag read by Gson; anableShare is
 * boxed, so a missing key leaves it null.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Anonymous extends Observable<Observer<Device>> {
    @Expose @SerializedName("anable_share")
    public Boolean anableShare;
    @Expose @SerializedName("anonymous_user_id")
    public String anonymousUserID;
    @Expose @SerializedName("id")
    public String id;
    @Expose @SerializedName("main_user_id")
    public String mainUserID;
}
