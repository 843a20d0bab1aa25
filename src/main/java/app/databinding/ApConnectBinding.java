/*
 * Holds direct references to the eleven views of a device-connection form: a connect button,
 * inputs for the device name and the Wi-Fi password, title, type and four description texts, and
 * two spinners, one for a group and one for the Wi-Fi name. The constructor passes the binding
 * component, root view and observed-field count to the base binding, then stores each view.
 * Subclasses must pass the views in exactly this parameter order.
 */
package app.databinding;

import android.view.View;

public abstract class ApConnectBinding extends androidx.databinding.ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton connectButton;
    public final com.libizo.CustomEditText deviceNameEdit;
    public final android.widget.TextView titleText;
    public final android.widget.TextView typeText;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView description2Text;
    public final android.widget.TextView description3Text;
    public final android.widget.TextView description4Text;
    public final android.widget.Spinner groupSpinner;
    /**
     * This is a Spinner, not an edit text like its neighbours, so its value is the selected item
     * rather than typed text.
     */
    public final android.widget.Spinner wifiNameView;
    public final com.libizo.CustomEditText wifiPasswordEdit;
    protected ApConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rilixtech.materialfancybutton.MaterialFancyButton connectButton
        , com.libizo.CustomEditText deviceNameEdit
        , android.widget.TextView titleText
        , android.widget.TextView typeText
        , android.widget.TextView descriptionText
        , android.widget.TextView description2Text
        , android.widget.TextView description3Text
        , android.widget.TextView description4Text
        , android.widget.Spinner groupSpinner
        , android.widget.Spinner wifiNameView
        , com.libizo.CustomEditText wifiPasswordEdit
        ) {
        // _localFieldCount is the number of observable fields the base binding will track; the
        // subclass shown here passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
        this.deviceNameEdit = deviceNameEdit;
        this.titleText = titleText;
        this.typeText = typeText;
        this.descriptionText = descriptionText;
        this.description2Text = description2Text;
        this.description3Text = description3Text;
        this.description4Text = description4Text;
        this.groupSpinner = groupSpinner;
        this.wifiNameView = wifiNameView;
        this.wifiPasswordEdit = wifiPasswordEdit;
    }
}
