/*
 * Exposes a title and two spinners, one for a device and one for a group. The constructor passes
 * the base arguments on and stores the views in parameter order, device spinner first.
 */
package app.databinding;

import android.view.View;

public abstract class GroupDeviceBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Spinner deviceSpinner;
    public final android.widget.Spinner groupSpinner;
    public final android.widget.TextView titleText;
    protected GroupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner deviceSpinner
        , android.widget.Spinner groupSpinner
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSpinner = deviceSpinner;
        this.groupSpinner = groupSpinner;
        this.titleText = titleText;
    }
}
