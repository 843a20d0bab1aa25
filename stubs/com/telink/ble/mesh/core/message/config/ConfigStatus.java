// Stand-in for the Telink mesh SDK enum ConfigStatus: status codes of configuration messages.
package com.telink.ble.mesh.core.message.config;

public enum ConfigStatus {
    SUCCESS(0x00, "Success"),
    INVALID_ADDRESS(0x01, "Invalid Address"),
    INVALID_MODEL(0x02, "Invalid Model"),
    INVALID_APPKEY_INDEX(0x03, "Invalid AppKey Index"),
    INSUFFICIENT_RESOURCES(0x05, "Insufficient Resources");

    public final int code;
    public final String desc;

    ConfigStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
