/*
 * Abstract base with the same three dialog views as the delete-group base: an accept TextView, a
 * cancel MaterialFancyButton and a message text. Subclasses supply them through the constructor.
 * bind and bindWithComponent resolve the dialog_delete_location layout to its binding and cast it
 * to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogDeleteLocationBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton btnCancel;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView btnAccept;
    /**
     * Order is accept, cancel, message; the two TextView parameters are adjacent to a different
     * type, so passing them out of order still compiles.
     */
    protected DialogDeleteLocationBinding(Object bindingComponent, View rootNode,int variesBy, TextView btnAccept, MaterialFancyButton btnCancel, TextView messageText) { super(bindingComponent, rootNode, variesBy); this.btnAccept = btnAccept; this.btnCancel = btnCancel; this.messageText = messageText; }

    @NonNull
    public static DialogDeleteLocationBinding bind(@NonNull View view) { return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }
    @Deprecated

    @NonNull
    public static DialogDeleteLocationBinding bindWithComponent(@NonNull View view,@NonNull Object component) { return (DialogDeleteLocationBinding)ViewDataBinding.bind(component, view, R.layout.dialog_delete_location); }



}
