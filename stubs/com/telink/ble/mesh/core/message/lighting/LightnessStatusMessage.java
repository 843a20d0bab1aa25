// Stand-in for the Telink mesh SDK class LightnessStatusMessage: Light Lightness Status.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class LightnessStatusMessage extends StatusMessage {
    private int presentLightness;
    private int targetLightness;
    private int remainingTime;
    private boolean isComplete;

    /** Present Lightness (uint16), then optionally Target Lightness (uint16) and Remaining Time (1). */
    @Override
    public void parse(byte[] params) {
        presentLightness = u16(params, 0);
        isComplete = params.length >= 5;
        if (isComplete) {
            targetLightness = u16(params, 2);
            remainingTime = params[4] & 0xFF;
        } else {
            targetLightness = presentLightness;
        }
    }

    public int getPresentLightness() {
        return presentLightness;
    }

    public int getTargetLightness() {
        return targetLightness;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "LightnessStatusMessage{presentLightness=" + presentLightness + ", targetLightness=" + targetLightness
                + ", isComplete=" + isComplete + "}";
    }
}
