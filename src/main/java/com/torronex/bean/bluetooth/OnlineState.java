/*
 * Maps a raw state code to ON (1), OFF (0) or OFFLINE (-1); getBySt returns OFFLINE for unknown
 * codes.
 */
package com.torronex.bean.bluetooth;

public enum OnlineState {
    ON(0x01),
    OFF(0x00),
    OFFLINE(-1);

    public final int st;

    OnlineState(int st) {
        this.st = st;
    }

    public static OnlineState getBySt(int st) {
        for (OnlineState state : OnlineState.values()) {
            if (st == state.st) {
                return state;
            }
        }
        return OFFLINE;
    }
}
