/*
 * Holds the views of a screen as public final fields: five BubbleToggleViews inside a
 * BubbleNavigationConstraintView, four ImageButtons, two Buttons, a Spinner, three TextViews, an
 * ImageView and two layouts. A subclass passes each view to the constructor, which copies it into
 * the field of the same name. No binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class MainNavigationBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final BubbleToggleView tabFirst;
  @NonNull
  public final BubbleToggleView tabSecond;
  @NonNull
  public final BubbleToggleView tabThird;
  @NonNull
  public final BubbleToggleView tabFourth;
  @NonNull
  public final BubbleToggleView tabFifth;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageButton iconFirst;
  @NonNull
  public final ImageButton iconSecond;
  @NonNull
  public final ImageButton iconThird;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageButton iconFourth;
  @NonNull
  public final Button actionFirst;
  @NonNull
  public final Button actionSecond;
  @NonNull
  public final BubbleNavigationConstraintView navigationBar;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout contentArea;
  @NonNull
  public final Spinner spinner;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;

  /**
   * The parameter order matches the field order. Many arguments share a type, though (five
   * BubbleToggleViews, four ImageButtons and three TextViews), so a call with the arguments out of
   * order still compiles and wires views to the wrong fields.
   */
  protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleToggleView tabFirst, BubbleToggleView tabSecond, BubbleToggleView tabThird,
      BubbleToggleView tabFourth, BubbleToggleView tabFifth,
      ConstraintLayout contentLayout, ImageButton iconFirst, ImageButton iconSecond,
      ImageButton iconThird, TextView titleView, ImageButton iconFourth, Button actionFirst,
      Button actionSecond, BubbleNavigationConstraintView navigationBar, ImageView imageView,
      LinearLayout contentArea, Spinner spinner, TextView textFirst, TextView textSecond) {
    // The local field count is passed through so the base knows how many observables a subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
    this.tabFifth = tabFifth;
    this.contentLayout = contentLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.titleView = titleView;
    this.iconFourth = iconFourth;
    this.actionFirst = actionFirst;
    this.actionSecond = actionSecond;
    this.navigationBar = navigationBar;
    this.imageView = imageView;
    this.contentArea = contentArea;
    this.spinner = spinner;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }
}
