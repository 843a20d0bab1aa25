// Stand-in for the Telink mesh SDK class CtlStatusMessage: Light CTL Status.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class CtlStatusMessage extends StatusMessage {
    private int presentLightness;
    private int presentTemperature;
    private int targetLightness;
    private int targetTemperature;
    private int remainingTime;
    private boolean isComplete;

    /**
     * Present CTL Lightness, Present CTL Temperature (uint16 each), then optionally Target CTL
     * Lightness, Target CTL Temperature (uint16 each) and Remaining Time (1).
     */
    @Override
    public void parse(byte[] params) {
        presentLightness = u16(params, 0);
        presentTemperature = u16(params, 2);
        isComplete = params.length >= 9;
        if (isComplete) {
            targetLightness = u16(params, 4);
            targetTemperature = u16(params, 6);
            remainingTime = params[8] & 0xFF;
        } else {
            targetLightness = presentLightness;
            targetTemperature = presentTemperature;
        }
    }

    public int getPresentLightness() {
        return presentLightness;
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getTargetLightness() {
        return targetLightness;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "CtlStatusMessage{presentLightness=" + presentLightness + ", presentTemperature=" + presentTemperature
                + ", targetLightness=" + targetLightness + ", targetTemperature=" + targetTemperature
                + ", remainingTime=" + remainingTime + ", isComplete=" + isComplete + "}";
    }
}
