/*
 * Holds the single color picker view of its layout. The picker is stored after the base
 * constructor receives the binding component, root and field count.
 */
package app.databinding;

import android.view.View;

public abstract class ColorPickerBinding4 extends androidx.databinding.ViewDataBinding {
    public final com.torronex.app.ui.common.view.TempColorPicker colorPicker;
    protected ColorPickerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , com.torronex.app.ui.common.view.TempColorPicker colorPicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }
}
