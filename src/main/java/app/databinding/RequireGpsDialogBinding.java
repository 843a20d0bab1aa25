/*
 * Holds the settings button of a GPS prompt dialog, with static bind methods that attach a binding
 * to an already inflated view of that layout.
 */
package app.databinding;

import android.view.View;

public abstract class RequireGpsDialogBinding extends androidx.databinding.ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton settingsButton;
    protected RequireGpsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rilixtech.materialfancybutton.MaterialFancyButton settingsButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsButton = settingsButton;
    }

    /**
     * Falls back to the default component from DataBindingUtil, which may be null.
     */
    public static RequireGpsDialogBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RequireGpsDialogBinding bind(android.view.View view, Object bindingComponent) {
        return (RequireGpsDialogBinding)bind(bindingComponent, view, com.torronex.myhue.R.layout.dialog_require_gps);
    }
}
