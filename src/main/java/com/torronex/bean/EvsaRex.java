/*
 * Holds one step of an effect, tied to the effect by effectID, with its position (step_order), its
 * period (held in timestamp) and a colour given as light mode, h, s, kTemp and brightness. copy
 * and clone duplicate the persisted and in-memory values, copyColorFrom moves only the colour, and
 * equals compares the persisted values. Numeric defaults of zero keep the fields non-null unless
 * the JSON supplies null.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EvsaRex extends Observable<Observer<EvsaRex>> {
    @Expose(serialize = false, deserialize = false)
    public boolean isSelected;

    @Expose
    @SerializedName("effect_id")
    public String effectID = "";

    @Expose
    @SerializedName("step_order")
    public Integer order = 0;

    /**
     * The JSON key is period, while the field is named timestamp.
     */
    @Expose
    @SerializedName("period")
    public Integer timestamp = 0;

    @Expose
    @SerializedName("light_mode")
    public Integer lightMode = 0;

    @Expose
    @SerializedName("h")
    public Integer h = 0;

    @Expose
    @SerializedName("s")
    public Integer s = 0;

    @Expose
    @SerializedName("k_temp")
    public Integer kTemp = 0;

    @Expose
    @SerializedName("brightness")
    public Integer brightness = 0;

    @Expose
    @SerializedName("change_type")
    public Integer changeType = 0;

    @Expose(serialize = false, deserialize = false)
    public boolean first = false;

    @Expose(serialize = false, deserialize = false)
    public boolean last = false;

    /**
     * Scratch value kept in memory only; copy and clone carry it over, but equals does not compare
     * it.
     */
    @Expose(serialize = false, deserialize = false)
    public Integer tmpTime = 0;

    /**
     * Overwrites every field of this step except isSelected with those of cs; observers are
     * neither copied nor notified.
     */
    public void copy(EvsaRex cs){
        this.effectID = cs.effectID;
        this.order = cs.order;
        this.timestamp = cs.timestamp;
        this.tmpTime = cs.tmpTime;
        this.lightMode = cs.lightMode;
        this.h = cs.h;
        this.s = cs.s;
        this.kTemp = cs.kTemp;
        this.brightness = cs.brightness;
        this.changeType = cs.changeType;
        this.first = cs.first;
        this.last = cs.last;
    }

    /**
     * Copies only the colour fields, so this step keeps its own effect, order, period, change type
     * and flags.
     */
    public void copyColorFrom(EvsaRex cs){
        this.h = cs.h;
        this.s = cs.s;
        this.kTemp = cs.kTemp;
        this.brightness = cs.brightness;
        this.lightMode = cs.lightMode;
    }

    /**
     * Equal when effect id, order, period, light mode, h, s, kTemp, brightness and change type all
     * match. A null field on this side throws inside the try, and the exception is caught, printed
     * and treated as not equal.
     */
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof EvsaRex)){
            return false;
        }
        EvsaRex cs = (EvsaRex) obj;
        try {
            if(!this.effectID.equals(cs.effectID)){
                return false;
            }
            if(!this.order.equals(cs.order)){
                return false;
            }
            if(!this.timestamp.equals(cs.timestamp)){
                return false;
            }
            if(!this.lightMode.equals(cs.lightMode)){
                return false;
            }
            if(!this.h.equals(cs.h)){
                return false;
            }
            if(!this.s.equals(cs.s)){
                return false;
            }
            if(!this.kTemp.equals(cs.kTemp)){
                return false;
            }
            if(!this.brightness.equals(cs.brightness)){
                return false;
            }
            if(!this.changeType.equals(cs.changeType)){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns a new step with the same values, including first and last, and an empty observer
     * list of its own.
     */
    @Override
    public EvsaRex clone(){
        EvsaRex cs = new EvsaRex();
        cs.effectID = this.effectID;
        cs.order = this.order;
        cs.timestamp = this.timestamp;
        cs.tmpTime = this.tmpTime;
        cs.lightMode = this.lightMode;
        cs.h = this.h;
        cs.s = this.s;
        cs.kTemp = this.kTemp;
        cs.brightness = this.brightness;
        cs.changeType = this.changeType;
        cs.first = this.first;
        cs.last = this.last;
        return cs;
    }
}
