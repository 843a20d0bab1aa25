/*
 * Abstract binding that holds a TempColorPicker view and two protected LiveData<Float> slots; the
 * subclass supplies the picker through the constructor and assigns the slots, which start as null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class ColorPickerBinding3 extends ViewDataBinding {
    public final TempColorPicker colorPicker;
    protected LiveData<Float> brightnessData;
    protected LiveData<Float> temperatureData;

    protected ColorPickerBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TempColorPicker colorPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }
}
