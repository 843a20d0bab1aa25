package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Holds the views of a navigation layout: six buttons, each with its own LinearLayout, and labels
 * for the first two only.
 */
public abstract class NavigationBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final BubbleNavigationConstraintView navigationBar;
  @NonNull
  public final BubbleToggleView toggleRight;
  @NonNull
  public final MaterialFancyButton buttonFirst;
  @NonNull
  public final MaterialFancyButton buttonSecond;
  @NonNull
  public final MaterialFancyButton buttonThird;
  @NonNull
  public final MaterialFancyButton buttonFourth;
  @NonNull
  public final MaterialFancyButton buttonFifth;
  @NonNull
  public final MaterialFancyButton buttonSixth;
  @NonNull
  public final CustomEditText inputField;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final LinearLayout layoutFifth;
  @NonNull
  public final TextView labelFirst;
  @NonNull
  public final LinearLayout layoutFirst;
  @NonNull
  public final TextView labelSecond;
  @NonNull
  public final LinearLayout layoutFourth;
  @NonNull
  public final LinearLayout layoutSecond;
  @NonNull
  public final LinearLayout layoutThird;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final BubbleToggleView toggleLeft;
  @NonNull
  public final LinearLayout layoutSixth;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field order.
   * Neighbouring parameters share a type, so a swap still compiles and casts but binds the wrong
   * view.
   */
  protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleToggleView toggleLeft, BubbleToggleView toggleRight,
      BubbleNavigationConstraintView navigationBar, TextView titleView, MaterialFancyButton buttonFirst,
      MaterialFancyButton buttonSecond, MaterialFancyButton buttonThird,
      MaterialFancyButton buttonFourth, MaterialFancyButton buttonFifth,
      MaterialFancyButton buttonSixth, TextView statusView, CustomEditText inputField,
      LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
      LinearLayout layoutFourth, LinearLayout layoutFifth, LinearLayout layoutSixth,
      TextView labelFirst, TextView labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleLeft = toggleLeft;
    this.toggleRight = toggleRight;
    this.navigationBar = navigationBar;
    this.titleView = titleView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.buttonFourth = buttonFourth;
    this.buttonFifth = buttonFifth;
    this.buttonSixth = buttonSixth;
    this.statusView = statusView;
    this.inputField = inputField;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }
}
