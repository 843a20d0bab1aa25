// Stand-in for the Telink mesh SDK class HslStatusMessage: Light HSL Status (the simulated lights
// answer HSL set/get with it).
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class HslStatusMessage extends StatusMessage {
    private int lightness;
    private int hue;
    private int saturation;
    private int remainingTime;
    private boolean isComplete;

    /** HSL Lightness, HSL Hue, HSL Saturation (uint16 each), then optionally Remaining Time (1). */
    @Override
    public void parse(byte[] params) {
        lightness = u16(params, 0);
        hue = u16(params, 2);
        saturation = u16(params, 4);
        isComplete = params.length >= 7;
        remainingTime = isComplete ? params[6] & 0xFF : 0;
    }

    public int getLightness() {
        return lightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "HslStatusMessage{lightness=" + lightness + ", hue=" + hue + ", saturation=" + saturation + "}";
    }
}
