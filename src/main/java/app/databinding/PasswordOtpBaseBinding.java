/*
 * Holds the views of a password-change form: new and confirm password inputs, six single EditTexts
 * named tv1 to tv6, a message label, a heading text, and resend and change-password buttons, all
 * set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class PasswordOtpBaseBinding extends ViewDataBinding {
  public final TextView btnChangePassword;

  public final TextView btnResend;

  public final CustomEditText edtConfirmPassword;

  public final CustomEditText edtNewPassword;

  public final TextView textView7;

  public final EditText tv1;

  public final EditText tv2;

  public final EditText tv3;

  public final EditText tv4;

  public final EditText tv5;

  public final EditText tv6;

  public final TextView tvOTPMessage;

  /**
   * The argument order (buttons, then password inputs, heading, tv1 to tv6, message) differs from
   * the field declarations, so a caller must follow this exact order.
   */
  protected PasswordOtpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChangePassword, TextView btnResend, CustomEditText edtConfirmPassword,
      CustomEditText edtNewPassword, TextView textView7, EditText tv1, EditText tv2, EditText tv3,
      EditText tv4, EditText tv5, EditText tv6, TextView tvOTPMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.btnResend = btnResend;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.textView7 = textView7;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvOTPMessage = tvOTPMessage;
  }
}
