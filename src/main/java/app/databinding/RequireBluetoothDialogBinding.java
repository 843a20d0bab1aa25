/*
 * Holds the go-to-settings button of a Bluetooth prompt dialog. It also offers static bind methods
 * that attach a binding to an already inflated view of that dialog's layout.
 */
package app.databinding;

import android.view.View;

public abstract class RequireBluetoothDialogBinding extends androidx.databinding.ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton goSettingButton;
    protected RequireBluetoothDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rilixtech.materialfancybutton.MaterialFancyButton goSettingButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goSettingButton = goSettingButton;
    }

    /**
     * Uses the default binding component set through DataBindingUtil, which is null when none was
     * set.
     */
    public static RequireBluetoothDialogBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RequireBluetoothDialogBinding bind(android.view.View view, Object bindingComponent) {
        return (RequireBluetoothDialogBinding)bind(bindingComponent, view, com.torronex.myhue.R.layout.dialog_require_bluetooth);
    }
}
