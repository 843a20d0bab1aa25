package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account requests sent without a token: asking for a reset code and resetting the
 * password with it.
 */
public class ServiceOnlyRequest {
    @SerializedName("email")
    public String email;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("confirmation_code")
    public String code;

    @SerializedName("password")
    public String password;
}
