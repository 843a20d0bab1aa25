/*
 * Holds one row's check icon and name text. The constructor hands the binding component, root and
 * field count to the base binding, then stores both views.
 */
package app.databinding;

import android.view.View;

public abstract class CheckableItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView checkIcon;
    public final android.widget.TextView nameText;
    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkIcon
        , android.widget.TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.nameText = nameText;
    }
}
