package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.torronex.myhue.R;

/**
 * Holds the one button of the location-permission dialog layout, which opens the app settings.
 */
public abstract class GoSettingBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton settingsButton;

    protected GoSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialFancyButton settingsButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsButton = settingsButton;
    }

    /**
     * Binds an existing view from the dialog_require_permission_location layout with the default
     * component. No new views are inflated.
     */
    @NonNull
    public static GoSettingBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoSettingBindingBase bind(@NonNull View view, Object component) {
        return (GoSettingBindingBase)bind(component, view, R.layout.dialog_require_permission_location);
    }
}
