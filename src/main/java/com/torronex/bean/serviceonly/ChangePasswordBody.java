/*
 * Gson writes these fields under the snake_case keys; unset fields stay null.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

/**
 * Body of change-password.
 */
public class ChangePasswordBody {
    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("new_password")
    public String newPassword;
}
