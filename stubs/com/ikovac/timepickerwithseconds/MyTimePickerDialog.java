// Stand-in for com.ikovac.timepickerwithseconds.MyTimePickerDialog (timepickerwithseconds, JitPack only, not
// served): an AlertDialog holding a TimePicker; its positive button reports the picked hour, minute and second.
package com.ikovac.timepickerwithseconds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final TimePicker mTimePicker;
    private final OnTimeSetListener mCallback;

    public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, int seconds,
                              boolean is24HourView) {
        super(context);
        mCallback = callBack;
        // is24HourView is ignored here, and the hours always run 0 to 23; the library applies it
        // to its picker.
        mTimePicker = new TimePicker(context);
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        mTimePicker.setCurrentSecond(seconds);
        setView(mTimePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public TimePicker getTimePicker() { return mTimePicker; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mCallback != null) {
            mTimePicker.clearFocus();
            mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(),
                    mTimePicker.getCurrentSeconds());
        }
    }
}
