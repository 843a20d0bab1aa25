/*
 * Abstract holder for a five-view form: a title, an info text, a name input, a group spinner and a
 * connect button. The constructor only stores each view as passed, with no null check, and
 * DeviceConnectBinding supplies them from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class FormBindingBase extends ViewDataBinding {


    // views
    public final TextView titleView;
    public final TextView infoView;
    public final CustomEditText nameInput;
    public final Spinner groupSpinner;
    public final MaterialFancyButton connectButton;

    protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView infoView
            , CustomEditText nameInput
            , Spinner groupSpinner
            , MaterialFancyButton connectButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.infoView = infoView;
        this.nameInput = nameInput;
        this.groupSpinner = groupSpinner;
        this.connectButton = connectButton;
    }
}
