// Stand-in for com.ikovac.timepickerwithseconds.TimePicker (timepickerwithseconds, JitPack only, not served):
// hours, minutes and seconds on three plain NumberPickers.
package com.ikovac.timepickerwithseconds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends LinearLayout {
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Hours always run 0 to 23; this stub lacks the library's 12-hour AM/PM mode.
        hour = picker(context, 23);
        minute = picker(context, 59);
        second = picker(context, 59);
    }

    private NumberPicker picker(Context context, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(0);
        p.setMaxValue(max);
        addView(p);
        return p;
    }

    public void setCurrentHour(Integer h) { hour.setValue(h); }
    public void setCurrentMinute(Integer m) { minute.setValue(m); }
    public void setCurrentSecond(Integer s) { second.setValue(s); }
    public Integer getCurrentHour() { return hour.getValue(); }
    public Integer getCurrentMinute() { return minute.getValue(); }
    public Integer getCurrentSeconds() { return second.getValue(); }
}
