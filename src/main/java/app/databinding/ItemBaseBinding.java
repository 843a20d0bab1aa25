/*
 * Declares thirteen public final view fields: an action button, an icon, four linear layouts, a
 * progress bar, a toggle switch and five text views. Subclasses supply the views through the
 * protected constructor, which first forwards the binding component, root and local field count to
 * ViewDataBinding and then stores each view once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public final com.rilixtech.materialfancybutton.MaterialFancyButton actionButton;
  public final android.widget.ImageView icon;
  public final android.widget.LinearLayout layoutFirst;
  public final android.widget.LinearLayout layoutSecond;
  public final android.widget.LinearLayout layoutThird;
  public final android.widget.LinearLayout layoutFourth;
  public final android.widget.ProgressBar progressBar;
  public final com.kyleduo.switchbutton.SwitchButton toggleSwitch;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView valueText;
  public final android.widget.TextView statusText;
  public final android.widget.TextView descriptionText;

  /**
   * Parameter position alone decides which view lands in which field. Several parameters share a
   * type, such as the four LinearLayouts and five TextViews, so a subclass that passes two of them
   * swapped still compiles.
   */
  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.rilixtech.materialfancybutton.MaterialFancyButton actionButton,
      android.widget.ImageView icon, android.widget.LinearLayout layoutFirst,
      android.widget.LinearLayout layoutSecond, android.widget.LinearLayout layoutThird,
      android.widget.LinearLayout layoutFourth, android.widget.ProgressBar progressBar,
      com.kyleduo.switchbutton.SwitchButton toggleSwitch, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView valueText,
      android.widget.TextView statusText, android.widget.TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.progressBar = progressBar;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
  }
}
