package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with four view references for a single-input form. They are final and set once by the
 * constructor.
 */
public abstract class InputFormBaseBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;
  public final com.libizo.CustomEditText inputText;
  public final android.widget.TextView labelText;
  public final android.widget.TextView helperText;

  /**
   * Subclasses must pass the views in this order: title, input, label, helper.
   */
  protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText, com.libizo.CustomEditText inputText,
      android.widget.TextView labelText, android.widget.TextView helperText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputText = inputText;
    this.labelText = labelText;
    this.helperText = helperText;
  }
}
