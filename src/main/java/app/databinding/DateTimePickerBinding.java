/*
 * Exposes a save button, a date picker and a time picker. The constructor hands the binding
 * component, root and observed-field count to the base binding before storing the three views in
 * parameter order.
 */
package app.databinding;

import android.view.View;

public abstract class DateTimePickerBinding extends androidx.databinding.ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton btnSave;
    public final android.widget.DatePicker datePicker;
    public final android.widget.TimePicker timePicker;
    protected DateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rilixtech.materialfancybutton.MaterialFancyButton btnSave
        , android.widget.DatePicker datePicker
        , android.widget.TimePicker timePicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }
}
