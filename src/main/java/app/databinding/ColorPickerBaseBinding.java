/*
 * Base binding for a color picker layout. It holds the single picker view as a public final field,
 * which the protected constructor sets after forwarding the component, root and slot count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {

    // views
    public final com.torronex.app.ui.common.view.ColorPicker colorPicker;

    protected ColorPickerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , com.torronex.app.ui.common.view.ColorPicker colorPicker
    ) {
        super(bindingComponent, root, localFieldCount);
        this.colorPicker = colorPicker;
    }

}
