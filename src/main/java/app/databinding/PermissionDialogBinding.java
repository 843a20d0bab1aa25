/*
 * Abstract binding for the dialog_require_permission_nearby_bluetooth layout, holding its one
 * action button. Both bind overloads create the binding on an inflated root. The one-argument form
 * uses DataBindingUtil's default component. The other asks the library for the binding class
 * registered for that layout id and casts it, so a layout mapped to any other class fails with
 * ClassCastException.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class PermissionDialogBinding extends ViewDataBinding {


    // views
    public final MaterialFancyButton actionButton;

    protected PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
    }

    public static PermissionDialogBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionDialogBinding bind(View root, Object bindingComponent) {
        return (PermissionDialogBinding) ViewDataBinding.bind(bindingComponent, root,
                R.layout.dialog_require_permission_nearby_bluetooth);
    }
}
