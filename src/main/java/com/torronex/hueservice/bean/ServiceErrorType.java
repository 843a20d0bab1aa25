package com.torronex.hueservice.bean;

/**
 * Error kinds the service reports in the "code" of an error body. Codes the app does not know
 * map to UnKnown.
 */
public enum ServiceErrorType {
    UnKnown,
    NotAuthorizedException,
    UserNotConfirmedException,
    UsernameExistsException,
    InvalidPasswordException,
    CodeMismatchException;

    public static ServiceErrorType getType(String code) {
        if (code != null) {
            for (ServiceErrorType type : values()) {
                if (type.name().equals(code)) return type;
            }
        }
        return UnKnown;
    }
}
