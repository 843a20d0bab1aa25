/*
 * Abstract base holding the three views of a delete-group dialog. Concrete subclasses such as
 * DialogConfirmBinding fill these views from mapped layout slots. bind resolves the layout's
 * binding through the default component and returns it as this base type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogDeleteGroupBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton btnCancel;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView btnAccept;
    /**
     * Parameter order is accept, cancel, message. btnAccept is a plain TextView while btnCancel is
     * a MaterialFancyButton.
     */
    protected DialogDeleteGroupBinding(Object bindingComponent, View rootNode,int variesBy, TextView btnAccept, MaterialFancyButton btnCancel, TextView messageText) { super(bindingComponent, rootNode, variesBy); this.btnAccept = btnAccept; this.btnCancel = btnCancel; this.messageText = messageText; }

    @NonNull
    public static DialogDeleteGroupBinding bind(@NonNull View view) { return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }
    @Deprecated

    @NonNull
    public static DialogDeleteGroupBinding bindWithComponent(@NonNull View view,@NonNull Object component) { return (DialogDeleteGroupBinding)ViewDataBinding.bind(component, view, R.layout.dialog_delete_group); }



}
