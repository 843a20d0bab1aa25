/*
 * Exposes a color picker view plus four LiveData inputs (brightness, saturation, hue and power
 * state) that a concrete subclass must accept through the abstract setters. The base constructor
 * only stores the picker and forwards the root and slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class ColorPickerControlBinding extends ViewDataBinding {
  public final ColorPicker colorPicker;

  /**
   * Each protected LiveData field matches one abstract setter by name and value type.
   */
  protected LiveData<Float> brightness;

  protected LiveData<Float> saturation;

  protected LiveData<Float> hue;

  protected LiveData<Boolean> powerState;

  protected ColorPickerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPicker colorPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
  }

  /**
   * Brightness, saturation and hue are Float values, while the power state is Boolean.
   */
  public abstract void setBrightness(LiveData<Float> brightness);

  public abstract void setPowerState(LiveData<Boolean> powerState);

  public abstract void setSaturation(LiveData<Float> saturation);

  public abstract void setHue(LiveData<Float> hue);
}
