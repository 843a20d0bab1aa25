/*
 * Abstract holder for an edit form's views: six TextViews, a MaterialFancyButton, two
 * CustomEditText inputs and two Spinners. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores each view in a public final field. It has no state
 * or behaviour beyond that.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class EditFormBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final MaterialFancyButton btnConnect;

  @NonNull
  public final CustomEditText oldPasswordInput;

  @NonNull
  public final CustomEditText newPasswordInput;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  /**
   * The six TextView parameters come first in a row, and the two inputs and the two spinners also
   * sit in pairs. A subclass that passes them in another order still compiles but binds the wrong
   * views.
   */
  protected EditFormBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleText, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull TextView errorText, @NonNull TextView statusText,
      @NonNull TextView counterText, @NonNull MaterialFancyButton btnConnect,
      @NonNull CustomEditText oldPasswordInput, @NonNull CustomEditText newPasswordInput,
      @NonNull Spinner firstSpinner, @NonNull Spinner secondSpinner) {
    // The super call must come first. The views are stored only afterwards, so no field is set
    // before ViewDataBinding is initialised.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.statusText = statusText;
    this.counterText = counterText;
    this.btnConnect = btnConnect;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }
}
