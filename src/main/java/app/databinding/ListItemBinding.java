/*
 * Exposes a row's check icon, its LinearLayout root and its name text. Unlike the other row
 * bindings, the root is a public field here. It is set along with the other views after the base
 * constructor receives the binding component, root and field count.
 */
package app.databinding;

import android.view.View;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView checkIcon;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkIcon
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }
}
