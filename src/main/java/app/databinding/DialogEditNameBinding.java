/*
 * Holds final references to the views of the dialog_edit_name layout, which a subclass supplies
 * through the protected constructor. The static bind methods attach an already inflated view to
 * that layout through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogEditNameBinding extends ViewDataBinding {
    public final MaterialFancyButton editNameOkBtn;

    public final MaterialFancyButton editNameCancelBtn;

    public final LinearLayout contentLayout;

    public final CustomEditText nameEdit;

    public final TextView titleText3;

    public final RealtimeBlurView blurView;

    public final ConstraintLayout root;

    /**
     * Subclasses pass the views by position. The parameter order differs from the order of the
     * fields, so callers must follow this signature.
     */
    protected DialogEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, MaterialFancyButton editNameCancelBtn, MaterialFancyButton editNameOkBtn, CustomEditText nameEdit, LinearLayout contentLayout, RealtimeBlurView blurView, TextView titleText3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.editNameCancelBtn = editNameCancelBtn;
        this.editNameOkBtn = editNameOkBtn;
        this.nameEdit = nameEdit;
        this.contentLayout = contentLayout;
        this.blurView = blurView;
        this.titleText3 = titleText3;
    }

    public static app.databinding.DialogEditNameBinding bind(View view) {
        // Delegates using whatever default component DataBindingUtil currently holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static app.databinding.DialogEditNameBinding bind(View view, Object component) {
        // ViewDataBinding.bind builds the binding for this view as the dialog_edit_name layout,
        // and the result is cast to this class.
        return (app.databinding.DialogEditNameBinding) ViewDataBinding.bind(component, view, R.layout.dialog_edit_name);
    }
}
