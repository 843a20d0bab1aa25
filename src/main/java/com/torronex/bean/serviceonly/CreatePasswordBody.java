package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

/**
 * Body of create-password: the new account's names, its email and the sign-in token.
 */
public class CreatePasswordBody {
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("token")
    public String token;
}
