/*
 * Exposes three plain buttons named first to third. The constructor forwards the binding
 * component, root and observed-field count to the base binding and stores the buttons in parameter
 * order.
 */
package app.databinding;

import android.view.View;

public abstract class ThreeButtonBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    protected ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
