/*
 * Stores the views of a form screen as public final fields that a subclass fills through the
 * constructor: a navigation bar with two toggles, six MaterialFancyButtons, one CustomEditText,
 * six LinearLayouts and four TextViews. No binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class NavigationBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final BubbleNavigationConstraintView navigationBar;
  @NonNull
  public final BubbleToggleView toggleRight;
  @NonNull
  public final MaterialFancyButton btnGroup;
  @NonNull
  public final MaterialFancyButton btnOnOffStatus;
  @NonNull
  public final MaterialFancyButton btnPeriod;
  @NonNull
  public final MaterialFancyButton btnPickColor;
  @NonNull
  public final MaterialFancyButton btnPickTime;
  @NonNull
  public final MaterialFancyButton btnRepeat;
  @NonNull
  public final CustomEditText inputField;
  @NonNull
  public final TextView btnDelete;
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
  public final TextView btnSave;
  @NonNull
  public final BubbleToggleView toggleLeft;
  @NonNull
  public final LinearLayout layoutSixth;

  /**
   * The parameter order (toggles, bar, buttons, input, layouts, labels) differs from the field
   * order. btnDelete and btnSave are TextViews placed among the buttons, so the four TextViews or
   * the six LinearLayouts can be swapped without a compile error.
   */
  protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleToggleView toggleLeft, BubbleToggleView toggleRight,
      BubbleNavigationConstraintView navigationBar, TextView btnDelete, MaterialFancyButton btnGroup,
      MaterialFancyButton btnOnOffStatus, MaterialFancyButton btnPeriod,
      MaterialFancyButton btnPickColor, MaterialFancyButton btnPickTime,
      MaterialFancyButton btnRepeat, TextView btnSave, CustomEditText inputField,
      LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
      LinearLayout layoutFourth, LinearLayout layoutFifth, LinearLayout layoutSixth,
      TextView labelFirst, TextView labelSecond) {
    // The local field count goes to the base unchanged; every other argument is copied into the
    // field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleLeft = toggleLeft;
    this.toggleRight = toggleRight;
    this.navigationBar = navigationBar;
    this.btnDelete = btnDelete;
    this.btnGroup = btnGroup;
    this.btnOnOffStatus = btnOnOffStatus;
    this.btnPeriod = btnPeriod;
    this.btnPickColor = btnPickColor;
    this.btnPickTime = btnPickTime;
    this.btnRepeat = btnRepeat;
    this.btnSave = btnSave;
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
