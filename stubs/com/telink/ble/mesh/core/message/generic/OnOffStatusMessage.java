// Stand-in for the Telink mesh SDK class OnOffStatusMessage: Generic OnOff Status.
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class OnOffStatusMessage extends StatusMessage {
    private int presentOnOff;
    private int targetOnOff;
    private int remainingTime;
    /** True when the status carries the optional target and remaining time. */
    private boolean isComplete;

    /** Present OnOff (1), then optionally Target OnOff (1) and Remaining Time (1). */
    @Override
    public void parse(byte[] params) {
        presentOnOff = params[0] & 0xFF;
        isComplete = params.length >= 3;
        if (isComplete) {
            targetOnOff = params[1] & 0xFF;
            remainingTime = params[2] & 0xFF;
        } else {
            targetOnOff = presentOnOff;
        }
    }

    public int getPresentOnOff() {
        return presentOnOff;
    }

    public int getTargetOnOff() {
        return targetOnOff;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "OnOffStatusMessage{presentOnOff=" + presentOnOff + ", targetOnOff=" + targetOnOff
                + ", remainingTime=" + remainingTime + ", isComplete=" + isComplete + "}";
    }
}
