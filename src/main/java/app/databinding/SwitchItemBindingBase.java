/*
 * Abstract holder for a switch row's avatar image, enable switch and name text. The constructor
 * passes the component, root and local field count to ViewDataBinding and stores the three views
 * as given, and SwitchItemBinding fills them from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchItemBindingBase extends ViewDataBinding {


    // views
    public final ImageView avatarView;
    public final SwitchButton enableSwitch;
    public final TextView nameView;

    protected SwitchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarView
            , SwitchButton enableSwitch
            , TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarView = avatarView;
        this.enableSwitch = enableSwitch;
        this.nameView = nameView;
    }
}
