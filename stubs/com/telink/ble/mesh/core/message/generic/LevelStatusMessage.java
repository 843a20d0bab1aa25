// Stand-in for the Telink mesh SDK class LevelStatusMessage: Generic Level Status.
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class LevelStatusMessage extends StatusMessage {
    private int presentLevel;
    private int targetLevel;
    private int remainingTime;
    private boolean isComplete;

    /** Present Level (int16), then optionally Target Level (int16) and Remaining Time (1). */
    @Override
    public void parse(byte[] params) {
        presentLevel = (short) u16(params, 0);
        isComplete = params.length >= 5;
        if (isComplete) {
            targetLevel = (short) u16(params, 2);
            remainingTime = params[4] & 0xFF;
        } else {
            targetLevel = presentLevel;
        }
    }

    /** Signed level, -32768..32767. */
    public int getPresentLevel() {
        return presentLevel;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "LevelStatusMessage{presentLevel=" + presentLevel + ", targetLevel=" + targetLevel
                + ", isComplete=" + isComplete + "}";
    }
}
