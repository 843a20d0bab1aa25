/*
 * Exposes a time picker and its save button. The constructor hands the base arguments to the base
 * binding and stores the two views, button first.
 */
package app.databinding;

import android.view.View;

public abstract class TimePickerBinding extends androidx.databinding.ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton btnSave;
    public final android.widget.TimePicker timePicker;
    protected TimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rilixtech.materialfancybutton.MaterialFancyButton btnSave
        , android.widget.TimePicker timePicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.timePicker = timePicker;
    }
}
