/*
 * Holds the single color picker view of a wheel layout. The constructor passes the base arguments
 * on, then keeps the view.
 */
package app.databinding;

import android.view.View;

public abstract class ColorWheelBinding extends androidx.databinding.ViewDataBinding {
    public final com.torronex.app.ui.common.view.ColorPicker colorPicker;
    protected ColorWheelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torronex.app.ui.common.view.ColorPicker colorPicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }
}
