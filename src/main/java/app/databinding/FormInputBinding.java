/*
 * Holds five CustomEditText inputs and their LinearLayout as fields that a subclass constructor
 * fills.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.libizo.CustomEditText;

public abstract class FormInputBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final CustomEditText inputSecond;
  @NonNull
  public final CustomEditText inputFourth;
  @NonNull
  public final LinearLayout formLayout;
  @NonNull
  public final CustomEditText inputThird;
  @NonNull
  public final CustomEditText inputFirst;
  @NonNull
  public final CustomEditText inputFifth;

  /**
   * The inputs come first through fifth, then the layout. All five inputs share one type, so
   * swapping two arguments compiles but binds the wrong fields.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText inputFirst, CustomEditText inputSecond, CustomEditText inputThird,
      CustomEditText inputFourth, CustomEditText inputFifth, LinearLayout formLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.inputFourth = inputFourth;
    this.inputFifth = inputFifth;
    this.formLayout = formLayout;
  }
}
