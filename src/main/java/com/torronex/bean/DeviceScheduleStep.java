/*
 * Holds one step of a device schedule, serialized with Gson under snake_case keys. The step
 * carries its order, a timestamp, the channels r, g, b, w, y and cy, the h, s, v, kTemp and kv
 * values, a light mode and a change type. copy and clone duplicate a step field by field, and
 * equals compares the persisted values. getColor and setColor convert between the r, g, b channels
 * and a packed ARGB int, and as an Observable a step can tell registered observers of a change
 * through notifyChange.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceScheduleStep extends Observable<Observer<DeviceScheduleStep>> {
    @Expose(serialize = false, deserialize = false)
    public boolean isSelected;
    public String id;

    @Expose
    @SerializedName("deviceschedule_id")
    public String deviceScheduleID;

    @Expose
    @SerializedName("order")
    public Integer order = 0;

    @Expose
    @SerializedName("timestamp")
    public Integer timestamp = 0;

    /**
     * Working value kept only in memory; copy and clone carry it over, but equals ignores it.
     */
    @Expose(serialize = false, deserialize = false)
    public Integer tmpTime;

    @Expose
    @SerializedName("r")
    public Integer r = 0;

    @Expose
    @SerializedName("g")
    public Integer g = 0;

    @Expose
    @SerializedName("b")
    public Integer b = 0;

    @Expose
    @SerializedName("w")
    public Integer w = 0;

    @Expose
    @SerializedName("y")
    public Integer y = 0;

    @Expose
    @SerializedName("cy")
    public Integer cy = 0;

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
    @SerializedName("v")
    public Integer v = 0;

    @Expose
    @SerializedName("ktemp")
    public Integer kTemp = 0;

    @Expose
    @SerializedName("kv")
    public Integer kv = 0;

    @Expose
    @SerializedName("change_type")
    public Integer changeType = 0;

    /**
     * In-memory position flag, left out of equals.
     */
    @Expose(serialize = false, deserialize = false)
    public boolean first = false;

    @Expose(serialize = false, deserialize = false)
    public boolean last = false;

    /**
     * Overwrites this step's ids, timing, tmpTime, channels, mode, change type and first flag with
     * those of cs, so cs must not be null; registered observers stay as they are and are not
     * notified.
     */
    public void copy(DeviceScheduleStep cs){
        this.id = cs.id;
        this.deviceScheduleID = cs.deviceScheduleID;
        this.order = cs.order;
        this.timestamp = cs.timestamp;
        this.tmpTime = cs.tmpTime;
        this.r = cs.r;
        this.g = cs.g;
        this.b = cs.b;
        this.w = cs.w;
        this.y = cs.y;
        this.cy = cs.cy;
        this.lightMode = cs.lightMode;
        this.h = cs.h;
        this.s = cs.s;
        this.v = cs.v;
        this.kTemp = cs.kTemp;
        this.kv = cs.kv;
        this.changeType = cs.changeType;
        this.first = cs.first;
    }

    /**
     * Two steps are equal when id, schedule id, order, timestamp, every channel, light mode and
     * change type match; tmpTime and the UI flags are not compared. A null field on this side
     * throws inside the try, and the exception is caught, printed and reported as not equal.
     */
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof DeviceScheduleStep)){
            return false;
        }
        DeviceScheduleStep cs = (DeviceScheduleStep) obj;
        try {
            if(!this.id.equals(cs.id)){
                return false;
            }
            if(!this.deviceScheduleID.equals(cs.deviceScheduleID)){
                return false;
            }
            if(!this.order.equals(cs.order)){
                return false;
            }
            if(!this.timestamp.equals(cs.timestamp)){
                return false;
            }
            if(!this.r.equals(cs.r)){
                return false;
            }
            if(!this.g.equals(cs.g)){
                return false;
            }
            if(!this.b.equals(cs.b)){
                return false;
            }
            if(!this.w.equals(cs.w)){
                return false;
            }
            if(!this.y.equals(cs.y)){
                return false;
            }
            if(!this.cy.equals(cs.cy)){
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
            if(!this.v.equals(cs.v)){
                return false;
            }
            if(!this.kTemp.equals(cs.kTemp)){
                return false;
            }
            if(!this.kv.equals(cs.kv)){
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
     * Builds a new step with the same field values; the copy starts with its own empty observer
     * list, so observers of this step are not carried over.
     */
    @Override
    public DeviceScheduleStep clone(){
        DeviceScheduleStep cs = new DeviceScheduleStep();
        cs.id = this.id;
        cs.deviceScheduleID = this.deviceScheduleID;
        cs.order = this.order;
        cs.timestamp = this.timestamp;
        cs.tmpTime = this.tmpTime;
        cs.r = this.r;
        cs.g = this.g;
        cs.b = this.b;
        cs.w = this.w;
        cs.y = this.y;
        cs.cy = this.cy;
        cs.lightMode = this.lightMode;
        cs.h = this.h;
        cs.s = this.s;
        cs.v = this.v;
        cs.kTemp = this.kTemp;
        cs.kv = this.kv;
        cs.changeType = this.changeType;
        cs.first = this.first;
        return cs;
    }

    /**
     * Packs the channels into an ARGB int with alpha fixed at 255; each channel is expected in
     * 0–255, since a larger value would overlap the next byte. Example: r=255, g=128, b=0 gives
     * 0xFFFF8000.
     */
    public int getColor() {
        int alpha = 255;
        int red = r;
        int green = g;
        int blue = b;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Unpacks the low three bytes of color into r, g and b and ignores the alpha byte. Example:
     * 0x80FF8000 sets r=255, g=128, b=0.
     */
    public void setColor(int color){
        r = (color & 0xff0000) >> 16;
        g = (color & 0x00ff00) >> 8;
        b = color & 0x0000ff;
    }
}
