/*
 * Holds a single temperature color picker view, set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class TempColorPickerBaseBinding extends ViewDataBinding {
  public final TempColorPicker colorPicker;

  protected TempColorPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TempColorPicker colorPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
  }
}
