/*
 * Gson fills both fields from a failed reply's JSON; a key the reply lacks leaves its field null,
 * which its getter returns.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a non-2xx service reply.
 */
public class ErrorResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
