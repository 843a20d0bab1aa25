/*
 * Per-group settings holding an icon; groupID has no @Expose, so a Gson instance that requires the
 * annotation skips it.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupSetting extends Observable<Observer<GroupSetting>> {
    public String id;

    @Expose
    @SerializedName("icon")
    public String icon;

    @SerializedName("group_id")
    public String groupID; // foreign key
}
