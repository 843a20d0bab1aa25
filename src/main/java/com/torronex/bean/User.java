/*
 * Holds a user's profile, credentials and login tokens as exchanged in JSON, with the id read from
 * the sub key. When Gson honours @Expose, the password fields and avatar are only written out, and
 * avatar_url is only read in.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User extends Observable<Observer<User>> {
    @SerializedName("sub")
    public String id;

    @Expose
    @SerializedName("login_type")
    public int loginType;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose(deserialize = false)
    @SerializedName("password")
    public String password;

    @Expose(deserialize = false)
    @SerializedName("password2")
    public String confirmPassword;

    @Expose
    @SerializedName("phone_number")
    public String phone;

    @Expose(deserialize = false)
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose(serialize = false)
    @SerializedName("avatar_url")
    public String avatarUrl = null;

    @Expose
    @SerializedName("app_key")
    public Long appKey;

    @Expose
    @SerializedName("access_token")
    public String accessToken;

    @Expose
    @SerializedName("token_type")
    public String tokenType;

    @Expose
    @SerializedName("expires_in")
    public String expiresIn;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;

    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public User(){

    }

    /**
     * Joins the first and last name with a single space.
     */
    public String getDisplayName() {
        return this.firstName + " " + this.lastName;
    }

    /**
     * True only when loginType equals 2.
     */
    public boolean isRegisterByPhoneNumber() {
        return this.loginType == 2;
    }
}
