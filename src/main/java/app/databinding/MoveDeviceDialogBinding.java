/*
 * Abstract binding for the move-device dialog layout that holds its eight views: an accept text, a
 * cancel button, two layouts, a blur view, two spinners and a message text. The static bind
 * methods attach a binding to an already inflated view of R.layout.dialog_move_device. The object
 * returned is whatever binding ViewDataBinding.bind creates for that layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class MoveDeviceDialogBinding extends ViewDataBinding {
    public final TextView btnAccept;
    public final MaterialFancyButton btnCancel;
    public final ConstraintLayout contentLayout;
    public final LinearLayout containerLayout;
    public final RealtimeBlurView blurView;
    public final Spinner leftSpinner;
    public final Spinner rightSpinner;
    public final TextView messageText;

    protected MoveDeviceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView btnAccept, MaterialFancyButton btnCancel,
                                      ConstraintLayout contentLayout, LinearLayout containerLayout,
                                      RealtimeBlurView blurView, Spinner leftSpinner, Spinner rightSpinner,
                                      TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.blurView = blurView;
        this.leftSpinner = leftSpinner;
        this.rightSpinner = rightSpinner;
        this.messageText = messageText;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null when none was set.
     */
    public static MoveDeviceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoveDeviceDialogBinding bind(View view, Object component) {
        // The cast assumes the binding created for this layout id is a MoveDeviceDialogBinding;
        // otherwise it throws ClassCastException.
        return (MoveDeviceDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_move_device);
    }
}
