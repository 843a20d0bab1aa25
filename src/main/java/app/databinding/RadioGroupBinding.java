/*
 * Abstract holder for a radio choice: three RadioButtons in a RadioGroup and an apply button. The
 * constructor initialises ViewDataBinding first and then stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialFancyButton applyButton;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * The three RadioButton parameters share a type, so their order alone decides which field gets
   * which button.
   */
  protected RadioGroupBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialFancyButton applyButton,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio, @NonNull RadioGroup optionGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.optionGroup = optionGroup;
  }
}
