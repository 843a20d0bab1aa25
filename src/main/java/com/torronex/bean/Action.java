/*
 * Holds one light action as read and written by Gson, naming its kind in the actionType string and
 * its colour as hue, saturation, optional brightness and colour temperature. The update methods
 * move actionType among TURN_ON, TURN_OFF, their _PERIOD forms, the CHANGE_ kinds and
 * NOT_APPLY_ANY_ACTION as the user edits on/off state, period, colour or brightness, and the is
 * methods group those values. Every method that reads actionType calls equals or switches on it,
 * so it must be set before any of them run. getColor turns the stored values into a colour int.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torronex.app.ui.common.view.TempColorPicker;

import app.color.ColorState;

public class Action {
    public String id;
    @Expose @SerializedName("device_id")
    public String deviceID;
    @Expose @SerializedName("scene_id")
    public String sceneID;
    @Expose @SerializedName("schedule_id")
    public String scheduleID;
    @Expose @SerializedName("period")
    public int period = 0;
    @Expose @SerializedName("action_type")
    public String actionType;
    @Expose @SerializedName("h")
    public int h;
    @Expose @SerializedName("s")
    public int s;
    /**
     * Boxed, so an unset value stays distinct from 0: getBrightness reports null as 0, while
     * getColor treats it as 255.
     */
    @Expose @SerializedName("brightness")
    private Integer brightness;
    @Expose @SerializedName("k_temp")
    public int k_temp;

    /**
     * Copies every exposed field but not id.
     */
    public void copy(Action action) {
        this.actionType = action.actionType;

        this.period = action.period;
        this.h = action.h;
        this.s = action.s;

        this.brightness = action.brightness;
        this.k_temp = action.k_temp;

        this.deviceID = action.deviceID;
        this.sceneID = action.sceneID;
        this.scheduleID = action.scheduleID;
    }

    public boolean isChangeBrightness() {
        return actionType.equals("CHANGE_BRIGHTNESS");
    }

    public boolean isChangeColor() {
        return actionType.equals("CHANGE_COLOR_K_TEMP") || actionType.equals("CHANGE_COLOR_HSV");
    }

    /**
     * Colour and brightness changes also count as turn-on actions here.
     */
    public boolean isTurnOnInSchedule() {
        return actionType.equals("TURN_ON")
                || actionType.equals("TURN_ON_PERIOD")
                || actionType.equals("CHANGE_COLOR_K_TEMP")
                || actionType.equals("CHANGE_COLOR_HSV")
                || actionType.equals("CHANGE_BRIGHTNESS");
    }

    public boolean isTurnOffInSchedule() {
        return actionType.equals("TURN_OFF") || actionType.equals("TURN_OFF_PERIOD");
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    /**
     * Example: TURN_ON with period 30 becomes TURN_ON_PERIOD, and a later call with 0 turns it
     * back into TURN_ON. Other kinds keep their value, but period is stored in every case.
     */
    public void updatePeriodAndActionMode(int period) {
        if(period > 0) {
            if(actionType.equals("TURN_ON")) {
                actionType = "TURN_ON_PERIOD";
            }
            else if(actionType.equals("TURN_OFF")) {
                actionType = "TURN_OFF_PERIOD";
            }
        }
        else {
            if(actionType.equals("TURN_ON_PERIOD")) {
                actionType = "TURN_ON";
            }
            else if(actionType.equals("TURN_OFF_PERIOD")) {
                actionType = "TURN_OFF";
            }
        }
        this.period = period;
    }

    /**
     * Only the on and off kinds are cleared; colour and brightness actions keep their type.
     */
    public void updateActionModeWhenDecideNotChangeStatusLight() {
        if(actionType.equals("TURN_ON") || actionType.equals("TURN_OFF")
                || actionType.equals("TURN_ON_PERIOD") || actionType.equals("TURN_OFF_PERIOD")) {
            actionType = "NOT_APPLY_ANY_ACTION";
        }
    }

    /**
     * The switch throws NullPointerException if actionType is null.
     */
    public void updateActionModeWhenDecideNotChangeColor() {
        switch (actionType) {
            case "CHANGE_BRIGHTNESS":
            case "CHANGE_COLOR_K_TEMP":
            case "CHANGE_COLOR_HSV":
                actionType = "NOT_APPLY_ANY_ACTION";
                break;
                default:
                    break;
        }
    }

    /**
     * Colour and brightness kinds keep their type; every other kind, including TURN_OFF and
     * NOT_APPLY_ANY_ACTION, becomes TURN_ON_PERIOD when period is above zero and TURN_ON
     * otherwise.
     */
    public void updateActionModeWhenChangeToTurnOn() {
        if(!actionType.equals("CHANGE_COLOR_HSV") && !actionType.equals("CHANGE_COLOR_K_TEMP")
                && !actionType.equals("CHANGE_BRIGHTNESS")) {
            if(period > 0) {
                actionType = "TURN_ON_PERIOD";
            }
            else {
                actionType = "TURN_ON";
            }
        }
    }

    /**
     * Unlike the turn-on case, this replaces any kind, colour and brightness ones included.
     */
    public void updateActionModeWhenChangeToTurnOff() {
        if(period > 0) {
            actionType = "TURN_OFF_PERIOD";
        }
        else {
            actionType = "TURN_OFF";
        }
    }

    /**
     * Colour kinds are left as they are; on, off and NOT_APPLY_ANY_ACTION all become
     * CHANGE_BRIGHTNESS.
     */
    public void updateActionModeWhenChangeBrightness() {
        if(!actionType.equals("CHANGE_COLOR_HSV") && !actionType.equals("CHANGE_COLOR_K_TEMP")) {
            actionType = "CHANGE_BRIGHTNESS";
        }
    }

    public Integer getBrightness() {
        if(brightness == null) {
            return 0;
        }
        return brightness;
    }

    /**
     * HSV actions build the colour from h, s and brightness, using 255 when brightness is unset.
     * Every other kind, not just CHANGE_COLOR_K_TEMP, goes through the temperature picker.
     */
    public int getColor() {
        if(actionType.equals("CHANGE_COLOR_HSV")) {
            if(brightness != null) {
                return new ColorState(h, s, brightness).toColor();
            }
            return new ColorState(h, s,255).toColor();
        }
        int tempBrightness = brightness != null ? brightness : 255;
        // Turns brightness on 0 to 255 into a percent: 255 / 2.55 gives 100, and 128 gives 50.19,
        // truncated to 50.
        return TempColorPicker.colorForTemperature(k_temp, (int) (tempBrightness / 2.55f));
    }
}
