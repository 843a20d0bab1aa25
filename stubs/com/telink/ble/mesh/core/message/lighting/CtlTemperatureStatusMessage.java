// Stand-in for the Telink mesh SDK class CtlTemperatureStatusMessage: Light CTL Temperature Status.
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class CtlTemperatureStatusMessage extends StatusMessage {
    private int presentTemperature;
    private int presentDeltaUV;
    private int targetTemperature;
    private int targetDeltaUV;
    private int remainingTime;
    private boolean isComplete;

    /**
     * Present CTL Temperature (uint16), Present Delta UV (int16), then optionally Target CTL
     * Temperature, Target Delta UV and Remaining Time (1).
     */
    @Override
    public void parse(byte[] params) {
        presentTemperature = u16(params, 0);
        presentDeltaUV = (short) u16(params, 2);
        isComplete = params.length >= 9;
        if (isComplete) {
            targetTemperature = u16(params, 4);
            targetDeltaUV = (short) u16(params, 6);
            remainingTime = params[8] & 0xFF;
        } else {
            targetTemperature = presentTemperature;
            targetDeltaUV = presentDeltaUV;
        }
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getPresentDeltaUV() {
        return presentDeltaUV;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public int getTargetDeltaUV() {
        return targetDeltaUV;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "CtlTemperatureStatusMessage{presentTemperature=" + presentTemperature
                + ", targetTemperature=" + targetTemperature + ", isComplete=" + isComplete + "}";
    }
}
