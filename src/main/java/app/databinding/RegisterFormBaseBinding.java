/*
 * Exposes four CustomEditText inputs (name, mail, password, confirm password) and the enclosing
 * LinearLayout as public final fields. The protected constructor assigns each once, after the
 * ViewDataBinding base is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterFormBaseBinding extends ViewDataBinding {
  public final com.libizo.CustomEditText nameInput;
  public final com.libizo.CustomEditText mailInput;
  public final com.libizo.CustomEditText passwordInput;
  public final com.libizo.CustomEditText confirmPasswordInput;
  public final android.widget.LinearLayout formLayout;

  /**
   * All four inputs share one type, so only argument position tells them apart.
   */
  protected RegisterFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.libizo.CustomEditText nameInput, com.libizo.CustomEditText mailInput,
      com.libizo.CustomEditText passwordInput, com.libizo.CustomEditText confirmPasswordInput,
      android.widget.LinearLayout formLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.mailInput = mailInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.formLayout = formLayout;
  }
}
