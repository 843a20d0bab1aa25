/*
 * Holds the views of an input form: three custom text inputs, a spinner, a label, a connect text
 * button and a fancy button for choosing another Wi-Fi network, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class FormBinding extends ViewDataBinding {
  public final MaterialFancyButton btnChooseOtherWifi;

  public final TextView btnConnect;

  public final CustomEditText firstInput;

  public final CustomEditText secondInput;

  public final CustomEditText thirdInput;

  public final Spinner spinner;

  public final TextView label;

  /**
   * Arguments are stored field by field in the same order they arrive; ViewDataBinding gets only
   * the root and the slot count.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton btnChooseOtherWifi, TextView btnConnect, CustomEditText firstInput,
      CustomEditText secondInput, CustomEditText thirdInput, Spinner spinner, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseOtherWifi = btnChooseOtherWifi;
    this.btnConnect = btnConnect;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.spinner = spinner;
    this.label = label;
  }
}
