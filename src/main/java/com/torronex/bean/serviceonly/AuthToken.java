/*
 * Gson fills the private fields from the sign-in response's snake_case keys. There are no setters
 * or constructor, so the values come only from deserialization.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens the service returns on sign-in.
 */
public class AuthToken {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Kept as text exactly as sent; any numeric use needs parsing first.
     */
    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("token")
    private String token;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getToken() {
        return token;
    }
}
