package com.torronex.bean.bluetooth;

/**
 * Node security level as written in the mesh configuration database.
 */
public enum MeshSecurity {
    Insecure("insecure"),
    Secure("secure");

    public final String desc;

    MeshSecurity(String desc) {
        this.desc = desc;
    }
}
